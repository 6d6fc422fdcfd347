/*
 * Drives a Bluetooth LE connection through a state machine, from service discovery to a running
 * protocol. handleIntent turns GATT broadcasts into events, and the state actions read the
 * protocol characteristic, check the version and create the protocol. Reading is split across
 * both: READ_PROTOCOL_INFO only requests the characteristic, and the value returns as an
 * ACTION_DATA_AVAILABLE broadcast that handleIntent stores in stateContext.protocolVersion before
 * triggering receivedProtocolInfo. Failures store an error code on the context and trigger
 * disconnect, whose action reports it with a retry flag.
 */
package com.oblevex.justinmobile.obscured;

import static com.oblevex.justinmobile.obscured.ConnectionFlow.ConnectionState.IDLE;
import static com.oblevex.justinmobile.obscured.ConnectionFlow.ProtocolEvent.connectedWithServices;
import static com.oblevex.justinmobile.obscured.ConnectionFlow.ProtocolEvent.disconnect;
import static com.oblevex.justinmobile.obscured.ConnectionFlow.ProtocolEvent.readProtocolInfo;
import static com.oblevex.justinmobile.obscured.ConnectionFlow.ProtocolEvent.receivedProtocolInfo;
import static com.oblevex.justinmobile.obscured.ConnectionFlow.ProtocolEvent.unexpectedResponse;
import static com.oblevex.justinmobile.obscured.ProtocolFactory.createProtocol;
import static com.oblevex.justinmobile.obscured.ProtocolFactory.isSupportedVersion;
import static com.oblevex.justinmobile.obscured.StateMachineBuilder.on;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.oblevex.justinmobile.obscured.ConnectionFlow.ConnectionState;
import com.oblevex.justinmobile.obscured.ConnectionFlow.ProtocolEvent;
import com.oblevex.justinmobile.sdk.ble.JustinBleService;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;

import java.util.List;
import java.util.UUID;

public class BluetoothConnectionController extends BaseConnectionController {

    private final Logger2 log = LoggerFactory2.getLogger(BluetoothConnectionController.class);


    public BluetoothConnectionController(Context ctx, JustinBleService bleService, ConnectionListener connectionListener) {
        super(ctx, bleService, connectionListener);
    }

    @SuppressWarnings("unchecked")
    @Override protected void configureTransitions() {
        // Attaches actions to the states built in createStateMachine, so stateMachine must already
        // be set when this runs.
        stateMachine
                .onState(ConnectionState.IDLE, new StateAction<StateContext>() { @Override public void execute(StateContext context) {}})
                .onEvent(disconnect, new StateAction<Task2>() {
                    @Override
                    public void execute(Task2 task) {
                        // The error comes from the shared stateContext, not the task. It was set
                        // by whichever step triggered disconnect: 406 from a GATT disconnect
                        // broadcast, 409 when the service count is wrong, 412 for a bad version.
                        JustinException error = stateContext.error;
                        boolean protocolRetry = false;
                        boolean isProtocolEnabled;
                        // Retry flag by code: 406 retries only if a protocol exists and is
                        // enabled, 409 always retries, and any other code, such as 412, is
                        // reported without retry. With no stored error, a new 400 is reported
                        // through the two-argument notifyError.
                        if (error != null){
                            switch (error.getErrorCode()){
                                case 406:
                                    isProtocolEnabled = (protocol != null && protocol.isEnabled());
                                    protocolRetry = isProtocolEnabled ? true : false;
                                    break;
                                case 409:
                                    protocolRetry = true;
                                    break;
                            }
                            notifyError(stateContext.error, true, protocolRetry);
                        } else {
                            notifyError(new JustinException(400), true);
                        }
                    }
                })
                .onEntry(ConnectionState.CONNECTING,
                        new StateAction<StateContext>() {
                            @Override public void execute(StateContext context) {

                            }
                        })
                .onState(ConnectionState.CONNECTED_WITH_SERVICES, new StateAction<StateContext>() {
                    @Override public void execute(StateContext context) throws Exception {
                        log.debug("CONNECTED AND GOT SERVICES");
                        // Posts readProtocolInfo, the only event other than disconnect that leaves
                        // CONNECTED_WITH_SERVICES, so the machine moves straight on to
                        // READ_PROTOCOL_INFO.
                        context.post(readProtocolInfo);
                    }
                })
                .onState(ConnectionState.READ_PROTOCOL_INFO, new StateAction<StateContext>() {
                    @Override public void execute(StateContext context) {
                        log.debug("READ_PROTOCOL_INFO");
                        boolean readSuccess;
                        Optional<List<BluetoothGattService>> supportedServices =
                                Optional.fromNullable(bleService.getSupportedGattServices());
                        BluetoothGattCharacteristic bluetoothGattCharacteristic = null;
                        // Continues only when exactly one GATT service is reported. A null list,
                        // an empty list or several services all set 409 and disconnect.
                        if (supportedServices.isPresent() && supportedServices.get().size() == 1) {
                            bluetoothGattCharacteristic =
                                    supportedServices.get().get(0).getCharacteristic(
                                            UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17"));
                            // The value is not read from the characteristic here. It is handled
                            // when it arrives as ACTION_DATA_AVAILABLE in handleIntent while the
                            // state is still READ_PROTOCOL_INFO.
                            readSuccess = bleService.readCharacteristic(bluetoothGattCharacteristic);
                            if (!readSuccess) {
                                // No error is put on the context before this disconnect, unlike
                                // the 409 path below.
                                context.trigger(ProtocolEvent.disconnect);
                                return;
                            }
                            log.debug("VERSION INFO SUCCESSFULLY READ");
                        } else {
                            log.debug("NO_SERVICES_FOUND_ERROR");
                            context.error = new JustinException(409);
                            context.trigger(disconnect);
                        }
                    }
                })
                .onState(ConnectionState.HANDLE_PROTOCOL_VERSION,
                        new StateAction<StateContext>() {
                            @Override public void execute(StateContext context) {
                                log.debug("HANDLE_PROTOCOL_VERSION");
                                //The version has already been received in the broadcast ACTION_DATA_AVAILABLE
                                int errorCode = 0;
                                log.debug("lock version: " + BluetoothConnectionController.this.stateContext.protocolVersion);
                                // protocolVersion was stored by handleIntent just before it
                                // triggered receivedProtocolInfo. TextUtils.isEmpty treats null
                                // and "" alike, so a missing, empty or unsupported version all
                                // lead to 412.
                                if (TextUtils.isEmpty(BluetoothConnectionController.this.stateContext.protocolVersion) ||
                                        !isSupportedVersion(BluetoothConnectionController.this.stateContext.protocolVersion)) {
                                    errorCode = 1;
                                    log.debug("Error managing received version");
                                }
                                // Runs before the error check, so the timeout is cleared on both
                                // the failure path and the success path.
                                clearTimeout();
                                if (errorCode != 0) {
                                    context.error = new JustinException(412);
                                    log.warn(context.error.getMessage());
                                    context.trigger(disconnect);
                                    return;
                                }
                                String protocolVersion = stateContext.protocolVersion;
                                // A null result means no protocol matches this version. The
                                // disconnect that follows stores no error, and because protocol
                                // stays null, a later 406 will not be retried.
                                protocol = createProtocol(protocolVersion, BluetoothConnectionController.this.context, bleService,
                                        protocolListener, connectionState);
                                if (protocol == null) {
                                    //In the case the protocol version does not match any of the existing cases, disconnect ble gracefully
                                    context.trigger(disconnect);
                                    return;
                                }
                                // Runs only once a protocol has been created.
                                protocol.start(connectionListener);
                            }
                        })
                ;

    }

    @Override protected void createStateMachine() {
        // Builds the machine only once; later calls keep the existing machine and its configured
        // actions.
        if (stateMachine != null) {
            //The StateMachine is already defined
            return;
        }
        //@formatter:off
        stateMachine = StateMachineBuilder.from(ConnectionState.IDLE)
                .transitions(
                        on(connectedWithServices).to(ConnectionState.CONNECTED_WITH_SERVICES)
                                .then(on(readProtocolInfo).to(ConnectionState.READ_PROTOCOL_INFO)
                                        .then(on(receivedProtocolInfo).to(ConnectionState.HANDLE_PROTOCOL_VERSION)
                                                .then(on(disconnect).to(ConnectionState.IDLE)),
                                                on(disconnect).to(ConnectionState.IDLE)),
                                        on(disconnect).to(ConnectionState.IDLE))
                )
                .build(new SerialExecutor());


        //@formatter:on
    }

    @Override protected void handleIntent(Intent intent) {


        final String action = intent.getAction();
        // Broadcasts without an action are ignored before any state is logged or changed.
        if (action == null) { return; }

        log.debug("Action: " + action + " State: " + stateContext.getState());

        String typeTLV;
        switch (action) {
            case "com.oblevex.bluetooth.ACTION_GATT_CONNECTED":
                // A null token removes every pending callback and message on the handler before
                // the connection is marked as connected.
                handler.removeCallbacksAndMessages(null);
                connectionState.setConnected(true);
                break;
            case "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED":
                connectionState.setConnected(false);
                // While IDLE, a disconnect broadcast only clears the connected flag. In any other
                // state it stores 406 and triggers disconnect, which retries if an enabled
                // protocol exists.
                if (stateContext.getState() != IDLE) {
                    log.debug("ACTION_GATT_DISCONNECTED received");
                    stateContext.error = new JustinException(406);
                    stateContext.trigger(disconnect);
                }
                break;
            case "com.oblevex.bluetooth.ACTION_GATT_SERVICES_DISCOVERED":
                // Discovered services advance the machine only when connectionState is both
                // running and connected; otherwise the broadcast is logged and dropped.
                if (!connectionState.isRunning() || !connectionState.isConnected()) {
                    log.warn(String.format("Triggered connectedWithServices when running: %s and connected: %s",
                            connectionState.isRunning(), connectionState.isConnected()));
                }else {
                    log.debug("Triggering connectedWithServices when: " + stateContext.getState().name());
                    stateContext.trigger(connectedWithServices);
                }
                break;
            case "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE":
                final String data = intent.getStringExtra("com.oblevex.bluetooth.EXTRA_DATA");
                log.debug("Received data: " + data + " " + BluetoothConnectionController.class.getName());
                // Data is parsed only while waiting for the version; in any other state it is only
                // logged.
                if (stateContext.getState() == ConnectionState.READ_PROTOCOL_INFO) {
                    //Here we received the data but we are still in the READ_PROTOCOL_INFO state
                    if (data.length() == 6) {
                        typeTLV = data.substring(0, 2);
                        String value = data.substring(2);
                        if (typeTLV.compareTo("01") == 0) {
                            byte[] readValue = HexUtils2.hexToBytes(value);
                            ProtocolInfoParser.validate(readValue); //This call is just for validation

                            // Stored before the trigger because the HANDLE_PROTOCOL_VERSION action
                            // reads it from stateContext.
                            stateContext.protocolVersion = ByteUtils2.toHexString(readValue);
                            log.debug("trigger receivedProtocolInfo");
                            stateContext.trigger(receivedProtocolInfo);
                        }
                    }  else
                        stateContext.trigger(unexpectedResponse);
                } else {
                    log.debug("New data and not in READ_PROTOCOL_INFO");
                }
                break;

        }
    }

}
