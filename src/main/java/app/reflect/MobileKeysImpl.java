/*
 * Implements the mobile keys API on top of a secure element. Quick queries such as endpoint info,
 * key list, last authentication and OTP go straight to a collaborator, and any failure comes back
 * as a MobileKeysException. Longer operations (startup, setup, update, unregister) build
 * ExecutableTask objects, usually bundle them into a TaskBatch, and queue them through submitBatch
 * into listenerRegistry. Their errors reach the caller's MobileKeysCallback instead of being
 * thrown. Most public entry points first call guard.verifyLifecycle(). The pendingTasks queue is
 * shared with the tasks and is emptied whenever the endpoint is cleared.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.ApplicationProperty;
import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.api.EndpointSetupConfiguration;
import com.assaabloy.mobilekeys.api.MobileKey;
import com.assaabloy.mobilekeys.api.MobileKeys;
import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.mobilekeys.api.MobileKeysListener;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.session.ReaderSession;
import com.assaabloy.mobilekeys.api.tsm.Environment;
import com.assaabloy.mobilekeys.common.invitation.InvitationCode;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.SessionParameters;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.commands.Commands;
import com.assaabloy.seos.access.commands.SeosObjects;
import com.assaabloy.seos.access.domain.AuthenticationInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import org.slf4j.Logger;

public class MobileKeysImpl implements MobileKeys, SessionSource2 {

    private static final Logger LOG = LoggerHelper.loggerFor(MobileKeysImpl.class);
    private final SeosSecureElement secureElement;
    private final ErrorReporter eventBus;
    private final OperationGuard operationGuard;
    private final ListenerRegistry listenerRegistry;
    private final EndpointApi taskFactory;
    private final MobileKeyLister mobileKeyLister;
    private final KeyVault keyVault;
    private final ApiConfiguration configuration;
    private final EndpointProvider endpointProvider;
    /**
     * Queue shared with the startup and setup tasks; whether it is empty is part of the
     * isPersonalizedWithoutKeys test, and clearEndpoint empties it.
     */
    private final Queue<PendingTask> pendingTasks;
    private final SecureStore secureStore;
    private final KeyMonitor keyMonitor;
    private LogOptions guard;
    /**
     * Per-instance flag, so logPersonalizedState reports progress at most once however many times
     * startup runs.
     */
    private boolean personalizedLogged = false;

    public MobileKeysImpl(SeosSecureElement secureElement, ListenerRegistry listenerRegistry,
                          ApiConfiguration configuration, Queue<PendingTask> pendingTasks,
                          ErrorReporter eventBus, SecureStore secureStore,
                          Connection connection, KeyVault keyVault,
                          MobileKeyLister mobileKeyLister,
                          EndpointProvider endpointProvider,
                          EndpointApi taskFactory, LogOptions guard) {
        this.secureElement = secureElement;
        this.listenerRegistry = listenerRegistry;
        this.configuration = configuration;
        this.pendingTasks = pendingTasks;
        this.secureStore = secureStore;
        this.eventBus = eventBus;
        this.keyVault = keyVault;
        this.taskFactory = taskFactory;
        // Built here from the same registry, connection and element rather than injected; startup
        // and update restart it and scheduleReadback asks it to retry.
        this.keyMonitor = new KeyMonitor(listenerRegistry, connection, secureElement);
        this.mobileKeyLister = mobileKeyLister;
        this.endpointProvider = endpointProvider;
        // Created internally and only exposed through getOperationGuard; nothing else in this
        // class uses it.
        this.operationGuard = new OperationGuard();
        this.guard = guard;
    }

    /**
     * Erases the stored vault so that endpointSetup can read endpoint info again after a
     * corrupt-vault result.
     */
    private void refreshAccessState() {
        secureElement.eraseVault();
    }

    /**
     * Queued tasks are registered as listeners by executeOperation, so any registered listener
     * counts as busy and the OTP calls fail at once with SDK_BUSY instead of touching the element.
     */
    private void checkNotBusy() throws MobileKeysException {
        if (listenerRegistry.hasListeners()) {
            LOG.getClass();
            throw new MobileKeysException(MobileKeysApiErrorCode.SDK_BUSY);
        }
    }

    /**
     * Normalises any failure: a MobileKeysException is returned unchanged, an ApiException keeps
     * its code through toMobileKeysApiException, and anything else becomes INTERNAL_ERROR with the
     * original as cause.
     */
    private MobileKeysException toMobileKeysException(Exception exception) {
        if (exception instanceof MobileKeysException) {
            return (MobileKeysException) exception;
        }
        if (exception instanceof ApiException) {
            return toMobileKeysApiException((ApiException) exception);
        }

        Logger logger = LOG;
        exception.getClass();
        exception.getMessage();
        logger.getClass();

        return new MobileKeysException(MobileKeysApiErrorCode.INTERNAL_ERROR, exception);
    }

    private static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Reads endpoint info and, if personalized, resolves the environment by server name and counts
     * the keys before reporting both once. Any exception is swallowed so that startup continues
     * even when this lookup fails.
     */
    private void logPersonalizedState(ErrorReporter eventBus) {
        try {
            EndpointInfo endpointInfo = getEndpointInfo();
            if (endpointInfo.isPersonalized()) {
                Environment env = MobileKeysEnvironment.findByDisplayName(endpointInfo.getServer());
                int keyCount = listMobileKeys().size();
                if (!personalizedLogged) {
                    eventBus.setProgress(env.displayName(), keyCount);
                    personalizedLogged = true;
                }
            }
        } catch (Exception e) {
            LOG.getClass();
        }
    }

    /**
     * All batches go through the queued path (isDirect false), so work runs after registration
     * rather than in the calling thread.
     */
    private void submitBatch(ExecutableTask task) throws ApiException {
        executeOperation(task, false);
    }

    /**
     * Both events are raised before setup validates anything, so listeners see the change even if
     * setup fails straight after.
     */
    private void notifyEndpointChanged() {
        eventBus.handleEvent(ConfigHolder.ErrorKind.ENDPOINT_CHANGED);
        eventBus.handleEvent(ConfigHolder.ErrorKind.ACCESS_CHANGED);
    }

    private void postFailure(ApiException apiException) {
        eventBus.onError(new ApiExceptionDetails(apiException));
    }

    /**
     * Only VAULT_CORRUPT becomes null, which callers treat as "no usable endpoint"; every other
     * error code is rethrown unchanged.
     */
    private EndpointInfo getEndpointInfoOrNull() throws MobileKeysException {
        try {
            return getEndpointInfo();
        } catch (MobileKeysException e) {
            if (e.getErrorCode() != MobileKeysApiErrorCode.VAULT_CORRUPT) {
                throw e;
            }
            LOG.getClass();
            return null;
        }
    }

    private void submitEndpointCallback(MobileKeysCallback mobileKeysCallback) {
        submitBatch(new DataStorageFailureTask(mobileKeysCallback, secureElement));
    }

    /**
     * The direct mode hands the task to the listener notification, and the queued mode registers
     * it. Any exception from either is turned into an ApiException, with non-API failures wrapped
     * as UNKNOWN_ERROR.
     */
    private void executeOperation(ExecutableTask task, boolean isDirect) throws ApiException {
        try {
            if (isDirect) {
                listenerRegistry.notifyListener(task);
            } else {
                listenerRegistry.addListener(task);
            }
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    /**
     * Opens an admin session, sends the enable/disable command for the key's OID and checks the
     * result. The session starts null because opening may throw, and the finally block closes it
     * whether the command or the check fails.
     */
    private void setKeyActivation(MobileKey mobileKey, boolean enabled) throws MobileKeysException {
        String seosError;
        Session seosSession = null;
        String before = "";
        try {
            LOG.getClass();
            seosSession = openSeosAccessApiSession(MobileKeys.ADMIN_SESSION_PARAMS);
            CommandResult cmdResult = seosSession.execute(Commands.enableDisableAdf(mobileKey.getIdentifier().oid(), enabled));

            // The error text passed to the checker is assembled at run time by StringDecoder from
            // the generator values.
            seosError = StringDecoder.decodeTriple(before,
                    (char) (CharKeyRandom.nextInt() ^ 0x7F185EB6),
                    (char) (WordStateRandom.nextInt() ^ 0x9C699798),
                    (char) (WordStateRandom.nextInt() ^ 0x9C699730));

            CommandResultChecker.throwIfFailed(cmdResult, seosError);
        } finally {
            if (seosSession != null) seosSession.close();
        }
    }

    /**
     * Keeps the error code, cause and error status of the ApiException so that callers see the
     * same code the task layer produced.
     */
    private MobileKeysException toMobileKeysApiException(ApiException apiException) {
        Logger logger = LOG;
        apiException.getClass();
        apiException.getMessage();
        logger.getClass();

        return new MobileKeysException(apiException.getErrorCode(), apiException.getCause(), apiException.getErrorStatus());
    }

    private ApiException toApiException(Exception exception) {
        return exception instanceof ApiException ? (ApiException) exception : new ApiException(InternalErrorCode.UNKNOWN_ERROR, exception);
    }

    /**
     * Takes the download URL and id from the current endpoint info and queues a single
     * ProvisionRequestTask directly, without a TaskBatch. A failure to read endpoint info is
     * thrown to unregisterEndpoint.
     */
    private void unregisterWithCallback(MobileKeysCallback callback) throws MobileKeysException {
        EndpointInfo endpointInfo = getEndpointInfo();
        String downloadUrl = endpointInfo.getDirectDownloadURL();
        String seosId = endpointInfo.getSeosId();
        ProvisionRequestTask provisionRequestTask = new ProvisionRequestTask(downloadUrl, seosId, secureStore, taskFactory, secureElement, callback, eventBus);
        submitBatch(provisionRequestTask);
    }

    /**
     * True only when the endpoint is personalized and no task is pending; for example,
     * personalized with one queued task gives false.
     */
    private boolean isPersonalizedWithoutKeys(EndpointInfo endpointInfo) {
        return endpointInfo.isPersonalized() && pendingTasks.isEmpty();
    }

    private void postEndpointState(boolean isActive) {
        eventBus.onError(new EndpointStateEvent(EndpointStateEvent.Kind.ENDPOINT_STATE, isActive));
    }

    /**
     * Same open, execute, check and close pattern as setKeyActivation. The response data is cast
     * to AuthenticationInfo only after the check passes.
     */
    private AuthenticationInfo fetchLastAuthenticationInfo() throws MobileKeysException {
        Session seosSession = null;
        String before = "";
        try {
            seosSession = openSeosAccessApiSession(MobileKeys.ADMIN_SESSION_PARAMS);
            CommandResult cmdResult = seosSession.execute(Commands.getSeosObject(SeosObjects.LAST_AUTHENTICATION_INFO));

            String seosError = StringDecoder.decodePair(before,
                    (char) (WordStateRandom.nextInt() ^ 0x9C699704),
                    (char) (SeedMixRandom.nextInt() ^ 0x75639));

            CommandResultChecker.throwIfFailed(cmdResult, seosError);
            return (AuthenticationInfo) cmdResult.responseData();
        } finally {
            if (seosSession != null) seosSession.close();
        }
    }

    /**
     * Removes the applet and drops every queued task, so no stale work runs against the new
     * endpoint.
     */
    private void clearEndpoint() {
        secureElement.uninstallApplet(null);
        pendingTasks.clear();
    }

    @Override
    public void activateKey(MobileKey mobileKey) throws MobileKeysException {
        setKeyActivation(mobileKey, true);
    }

    @Override
    public void addListener(MobileKeysListener mobileKeysListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void applicationStartup(MobileKeysCallback callback, ApplicationProperty... properties) {
        guard.verifyLifecycle();
        MobileKeysException appException;
        try {
            logPersonalizedState(eventBus);
            EndpointInfo endpointInfo = getEndpointInfoOrNull();
            if (endpointInfo != null) {
                List<ExecutableTask> tasks = new ArrayList<>();
                if (!endpointInfo.isPersonalized()) {
                    callback.handleMobileKeysTransactionCompleted();
                    return;
                }

                MobileKeyContext endpointContext = new MobileKeyContext(endpointInfo, secureStore, configuration, secureElement);
                tasks.add(new CallbackTaskProvider(callback, eventBus, secureStore));
                // The varargs array is wrapped as a list for the session, while
                // UpdatePropertiesTask below receives the raw array.
                tasks.add(keyVault.startSession(callback, taskFactory, endpointContext, secureStore, pendingTasks, Arrays.asList(properties)));
                tasks.add(new UpdatePropertiesTask(taskFactory, callback, endpointContext, properties));
                submitBatch(new TaskBatch(tasks));
            } else {
                LOG.getClass();
                postEndpointState(false);
                submitEndpointCallback(callback);
            }
            keyMonitor.restart();
            return;
        } catch (ApiException apiException) {
            appException = toMobileKeysApiException(apiException);
        } catch (MobileKeysException mobileKeysException) {
            appException = mobileKeysException;
        }

        callback.handleMobileKeysTransactionFailed(appException);
    }

    @Override
    public void deactivateKey(MobileKey mobileKey) throws MobileKeysException {
        setKeyActivation(mobileKey, false);
    }

    @Override
    public void endpointSetup(MobileKeysCallback callback, String str, EndpointSetupConfiguration endpointSetupConfiguration) {
        guard.verifyLifecycle();

        EndpointSetupConfiguration config = (endpointSetupConfiguration != null) ? endpointSetupConfiguration : new EndpointSetupConfiguration.Builder().build();
        try {
            notifyEndpointChanged();
            if (!InvitationCode.validateCodeFormat(str)) {
                throw new ApiException(InternalErrorCode.UNKNOWN_INVITATION_CODE);
            }

            // On a corrupt vault the vault is erased and info is read again; a second failure is
            // thrown and handled by the catch blocks.
            EndpointInfo endpointInfo = getEndpointInfoOrNull();
            if (endpointInfo == null) {
                refreshAccessState();
                endpointInfo = getEndpointInfo();
            }
            EndpointInfo endpointInfo2 = endpointInfo;

            boolean isPersonalizedWithoutKeys = isPersonalizedWithoutKeys(endpointInfo2);
            // The endpoint is cleared only when it is not in the personalized, nothing-pending
            // state and the code differs from the stored alias. A matching code keeps the existing
            // state.
            if (!isPersonalizedWithoutKeys && !str.equals(secureStore.getKeyAlias())) {
                clearEndpoint();
            }
            secureStore.setKeyAlias(str);

            Environment env;
            // Without a configured environment it is derived from the invitation code; with one,
            // the code must match it. Either way the endpoint info must then fit that environment.
            if (configuration.environment() == null) {
                env = MobileKeysEnvironment.fromInvitationCode(str);
            } else {
                env = configuration.environment();
                MobileKeysEnvironment.verifyInvitationCode(env, str);
            }
            MobileKeysEnvironment.verifyEndpoint(env, endpointInfo2);
            LOG.getClass();

            List<ExecutableTask> taskList = new ArrayList<>();
            taskList.add(new CallbackTaskProvider(callback, eventBus, secureStore));
            taskList.add(new EndpointSetupTask(pendingTasks, env, taskFactory, str, callback,
                    new MobileKeyContext(endpointInfo2, secureStore, configuration, secureElement),
                    eventBus, secureStore, config.applicationProperties()));

            // The AKE key is prepared before the batch is queued, so the setup task can find it
            // when it runs.
            if (config.setupAkeKey() != null) AkeKeyPreparer.prepareKey(config.setupAkeKey());
            submitBatch(new TaskBatch(taskList));
        } catch (ApiException apiException) {
            MobileKeysException mobileKeysException = toMobileKeysApiException(apiException);
            postFailure(apiException);
            callback.handleMobileKeysTransactionFailed(mobileKeysException);
        } catch (Exception e) {
            ApiException apiException = toApiException(e);
            postFailure(apiException);
            callback.handleMobileKeysTransactionFailed(toMobileKeysApiException(apiException));
        }
    }

    @Override
    public void endpointSetup(MobileKeysCallback callback, String str, ApplicationProperty... applicationPropertyArr) {
        EndpointSetupConfiguration setupConfig = new EndpointSetupConfiguration.Builder().setApplicationProperties(applicationPropertyArr).build();
        endpointSetup(callback, str, setupConfig);
    }

    @Override
    public void endpointUpdate(MobileKeysCallback callback) {
        guard.verifyLifecycle();
        MobileKeysException appException;
        try {
            Logger logger = LOG;
            logger.getClass();

            EndpointInfo endpointInfo = getEndpointInfoOrNull();
            if (endpointInfo != null) {
                if (!endpointInfo.isPersonalized()) {
                    throw new ApiException(InternalErrorCode.ENDPOINT_NOT_SETUP);
                }
                // Null and "" are both rejected: an endpoint whose id is "" fails with
                // INTERNAL_ERROR before any task is built.
                if (isEmpty(endpointInfo.getSeosId()) || isEmpty(endpointInfo.getDirectDownloadURL())) {
                    throw new ApiException(InternalErrorCode.INTERNAL_ERROR);
                }

                List<ExecutableTask> tasks = new ArrayList<>();
                String downloadUrl = endpointInfo.getDirectDownloadURL();
                String seosId = endpointInfo.getSeosId();
                tasks.add(new EndpointUpdateTask(downloadUrl, seosId, secureStore, taskFactory, secureElement, callback, eventBus));
                submitBatch(new TaskBatch(tasks));
            } else {
                LOG.getClass();
                postEndpointState(false);
                submitEndpointCallback(callback);
            }
            keyMonitor.restart();
            return;
        } catch (ApiException apiException) {
            appException = toMobileKeysApiException(apiException);
        } catch (MobileKeysException mobileKeysException) {
            appException = mobileKeysException;
        }

        callback.handleMobileKeysTransactionFailed(appException);
    }

    @Override
    public String generateOtp(MobileKey mobileKey) throws MobileKeysException {
        try {
            checkNotBusy();
            OtpReader otpReader = new OtpReader(secureElement, mobileKey);
            return otpReader.getOtpValue();
        } catch (Exception e) {
            throw toMobileKeysException(e);
        }
    }

    @Override
    public EndpointInfo getEndpointInfo() throws MobileKeysException {
        guard.verifyLifecycle();
        try {
            return endpointProvider.openEndpointInfo();
        } catch (Exception e) {
            throw toMobileKeysException(e);
        }
    }

    @Override
    public AuthenticationInfo getLastAuthenticationInfo() throws MobileKeysException {
        guard.verifyLifecycle();
        try {
            return fetchLastAuthenticationInfo();
        } catch (Exception e) {
            throw toMobileKeysException(e);
        }
    }

    @Override
    public long getOtpCounter(MobileKey mobileKey) throws MobileKeysException {
        try {
            checkNotBusy();
            OtpReader otpReader = new OtpReader(secureElement, mobileKey);
            return otpReader.getOtpCounter();
        } catch (Exception e) {
            throw toMobileKeysException(e);
        }
    }

    @Override
    public boolean isEndpointSetupComplete() throws MobileKeysException {
        LOG.getClass();
        EndpointInfo endpointInfo = getEndpointInfo();
        return isPersonalizedWithoutKeys(endpointInfo);
    }

    @Override
    public List<MobileKey> listMobileKeys() throws MobileKeysException {
        guard.verifyLifecycle();
        try {
            return mobileKeyLister.listMobileKeys();
        } catch (Exception e) {
            throw toMobileKeysException(e);
        }
    }

    @Override
    public ReaderSession openReaderSession() throws MobileKeysException {
        guard.verifyLifecycle();
        try {
            return secureElement.openReaderSession(secureElement.getAppletAid(), true);
        } catch (Exception e) {
            throw toMobileKeysException(e);
        }
    }

    @Override
    public Session openSeosAccessApiSession(SessionParameters sessionParameters) throws MobileKeysException {
        guard.verifyLifecycle();
        try {
            return secureElement.openSession(sessionParameters);
        } catch (Exception e) {
            throw toMobileKeysException(e);
        }
    }

    @Override
    public void removeListener(MobileKeysListener mobileKeysListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void scheduleReadback() {
        keyMonitor.retryIfTimedOut();
    }

    @Override
    public void unregisterEndpoint(MobileKeysCallback callback) {
        guard.verifyLifecycle();
        try {
            unregisterWithCallback(callback);
        } catch (MobileKeysException e) {
            callback.handleMobileKeysTransactionFailed(e);
        }
    }

    public OperationGuard getOperationGuard() {
        return operationGuard;
    }

    @Override
    public ErrorReporter getEventBus() {
        return eventBus;
    }
}
