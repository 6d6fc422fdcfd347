package io.drasalio.chat.data

import io.drasalio.chat.data.model.Conversation
import io.drasalio.chat.data.model.ConversationChangeVector
import io.drasalio.chat.data.model.ConversationParticipant
import io.drasalio.chat.data.model.toDomain
import io.drasalio.chat.data.model.firestore.toUIModel
import io.drasalio.chat.data.model.toResolvedConversationParticipant
import io.drasalio.chat.presentation.model.LatestMessageInfo
import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.core.data.profile.model.PersonResponse
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.utils.TimeValidityMapCache
import io.drasalio.core.utils.TimeValidityMapCacheImpl
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ConversationsRepositoryImpl(
    private val firebaseRepository: FirebaseRepository,
    profileRepository: ProfileRepository,
    repoScope: ConversationsRepository.RepoScope,
) : ConversationsRepository {

    private val scope: CoroutineScope = repoScope.scope

    // Request manager for person fetches
    private val personResolver = PersonInfoResolver(
        scope = repoScope.scope,
        profileRepository = profileRepository
    )

    // Map of change vector flows, one per userID
    private val changeVectorFlowMutex = Mutex()
    private val changeVectorFlowMap = mutableMapOf<String, Flow<Collection<ConversationChangeVector>>>()

    // Create the base Flow of changes from the database
    private suspend fun createChangeVectorFlow(): Result<Flow<List<ConversationChangeVector>>> {
        // Success and Error both get the same mapping; an Error that still carries data is mapped
        // too, so partial data keeps flowing.
        val result = firebaseRepository.observeConversations()
        // Sharing runs in the collector's coroutine, so it ends when that collection is cancelled
        val collectorScope = CoroutineScope(currentCoroutineContext())
        return when (result) {
            is Result.Success -> Result.Success(
                // Map the data, then cache the output and share it
                ConversationsRepositoryImplCreateChangeVectorFlowLambdaInlinedMapClosure6x2(
                    ConversationsRepositoryImplCreateChangeVectorFlowLambdaInlinedMapClosure6x1(result.data)
                ).stateIn(collectorScope, SharingStarted.WhileSubscribed(15000), emptyList())
            )

            is Result.Error -> Result.Error(result.error, result.data?.let {
                // Map the data, then cache the output and share it
                ConversationsRepositoryImplCreateChangeVectorFlowLambdaInlinedMapClosure6x2(
                    ConversationsRepositoryImplCreateChangeVectorFlowLambdaInlinedMapClosure6x1(it)
                ).stateIn(collectorScope, SharingStarted.WhileSubscribed(15000), emptyList())
            })
        }
    }

    // Collects the change vectors, keeping the collected state in a persistent map
    private fun createVectorStateCacheFlow(): Flow<Collection<ConversationChangeVector>> = flow {
        // Init
        val resolvedVectors = AtomicReference<PersistentMap<String, ConversationChangeVector>?>(persistentHashMapOf())
        // When observing fails and the error carries no data, getOrNull yields null and this flow
        // completes without emitting anything.
        createChangeVectorFlow().getOrNull()?.collect(
            ConversationsRepositoryImplCreateVectorStateCacheFlowClosure1x1(resolvedVectors, this)
        )
    }.distinctUntilChanged()

    override suspend fun observeConversations(userId: String): Flow<List<Conversation>> {
        // The mutex makes getOrPut atomic, so two concurrent callers for the same userId share one
        // flow instead of each opening a separate database subscription.
        val changeVectorFlow = changeVectorFlowMutex.withLock {
            changeVectorFlowMap.getOrPut(userId) {
                createVectorStateCacheFlow()
            }
        }
        val changeVectorStateFlow =
            ConversationsRepositoryImplObserveConversationsInlinedMapClosure(changeVectorFlow).distinctUntilChanged()

        // Each emission rebuilds the conversations from the latest change vectors and the latest
        // person map, so a profile arriving later re-renders conversations already shown.
        return changeVectorStateFlow.combine(
            personResolver.resolved.debounce(200.milliseconds), // Debounce person info updates
            ConversationsRepositoryImplObserveConversationsClosure4(this, userId)
        )
    }

    override suspend fun getConversationById(
        userId: String,
        conversationId: String
    ): Result<Conversation> = when (val result = firebaseRepository.getConversationById(conversationId = conversationId)) {
        is Result.Success -> {
            val changeVector = result.data.toUIModel()
            val participantIds = changeVector.participantIds

            // Trigger resolution first
            personResolver.scheduleLoadAll(participantIds.take(Int.MAX_VALUE))
            // Suspends until the resolved map satisfies the predicate built from the participant
            // IDs, so the result is built only after the scheduled loads have reached the cache.
            val personResolverMap = personResolver.resolved.first(
                ConversationsRepositoryImplGetConversationByIdInfoMapClosure2x1(participantIds)
            )

            Result.Success(
                changeVector.fillVectorToDomain(
                    localUserId = userId,
                    resolved = personResolverMap,
                    fillParticipants = Int.MAX_VALUE
                )
            )
        }

        is Result.Error -> {
            Result.Error(
                error = result.error,
                data = result.data?.let {
                    // Same path as the success branch, applied to the data an error may still
                    // carry; with no data the result is an Error with null data.
                    val changeVector = it.toUIModel()
                    val participantIds = changeVector.participantIds

                    // Trigger resolution first
                    personResolver.scheduleLoadAll(participantIds.take(Int.MAX_VALUE))
                    val personResolverMap = personResolver.resolved.first(
                        ConversationsRepositoryImplGetConversationByIdInfoMapClosure2x1(participantIds)
                    )

                    changeVector.fillVectorToDomain(
                        localUserId = userId,
                        resolved = personResolverMap,
                        fillParticipants = Int.MAX_VALUE
                    )
                }
            )
        }

    }

    /**
     * The local user is removed before fillParticipants is applied, so the limit counts other
     * people only. For example, with IDs [me, a, b, c] and a limit of 2, the participants are a
     * and b.
     */
    internal fun ConversationChangeVector.fillVectorToDomain(
        localUserId: String,
        resolved: PersistentMap<String, Result<PersonResponse>>,
        fillParticipants: Int,
    ): Conversation {
        // Filter out our own ID from participant list
        val filteredParticipants = participantIds.filter { it != localUserId }

        // Map participants to their resolved profiles
        val visibleParticipants = filteredParticipants
            // Only fill a certain amount of participants
            .take(fillParticipants)
            // Resolve profiles
            .map { userId ->
                when (val profileResult = resolved[userId]) {
                    // A participant with no cache entry yet is shown as Unresolved; a later cache
                    // update re-emits through the combined flow.
                    null -> ConversationParticipant.Unresolved(userId)
                    is Result.Success -> profileResult.data.toResolvedConversationParticipant(
                        // If it's our current user
                        isYou = profileResult.data.id == localUserId,
                        // Set if this user is muted
                        isMuted = profileResult.data.id in mutedIds
                    )

                    is Result.Error -> {
                        // Determine the specific participant state based on error
                        val errorMessage = profileResult.error.throwable?.message
                        when {
                            // An error whose throwable message contains "not found" is shown as a
                            // deleted participant; any other error, including one with no
                            // throwable or no message, becomes Failed and keeps the error for
                            // display.
                            errorMessage?.contains("not found") == true -> ConversationParticipant.Deleted(userId)
                            else -> ConversationParticipant.Failed(userId, profileResult.error)
                        }
                    }
                }
            }

        // An explicit name wins. Otherwise a name is derived only when exactly one other
        // participant remains; with zero or several, singleOrNull gives null and the name becomes
        // an empty string.
        val displayName = this.name ?: filteredParticipants
            .singleOrNull()
            ?.let { singleParticipant ->
                when (val personResult = resolved[singleParticipant]) {
                    // With no entry for the single participant, the display name falls back to
                    // empty rather than a placeholder.
                    null -> null
                    is Result.Success -> Result.Success(
                        "${personResult.data.firstName} ${personResult.data.lastName}"
                    )

                    is Result.Error -> Result.Error(
                        personResult.error,
                        personResult.data?.let { "${it.firstName} ${it.lastName}" }
                    )
                }?.getOrNull()
            }.orEmpty()

        // Determine sender representation for the latest message
        val latestSender: LatestMessageInfo.Sender = when (val senderId = latestMessageInfo?.senderId) {
            // A conversation with no latest message info gets an Unresolved sender with no id.
            null -> LatestMessageInfo.Sender.Unresolved(null)
            // If sender is us
            localUserId -> LatestMessageInfo.Sender.You
            // Get user data
            else -> when (val senderResult = resolved[senderId]) {
                // With no entry, or an error carrying no data, the sender falls back to Unresolved
                // with the sender's id, so it can be resolved later.
                null -> null
                is Result.Success -> Result.Success(
                    LatestMessageInfo.Sender.Someone(title = senderResult.data.firstName)
                )

                is Result.Error -> Result.Error(
                    senderResult.error,
                    senderResult.data?.let { LatestMessageInfo.Sender.Someone(title = it.firstName) }
                )
            }?.getOrNull()
                ?: LatestMessageInfo.Sender.Unresolved(senderId = senderId)
        }

        return toDomain(
            participants = visibleParticipants,
            chatName = displayName,
            sender = latestSender
        )
    }

    override suspend fun fetchPersonDetails(userIds: Collection<String>) {
        personResolver.scheduleLoadAll(userIds)
    }

    override suspend fun fetchPersonDetail(userId: String) {
        personResolver.scheduleLoad(userId)
    }

    /**
     * Dedicated class for managing person resolution, caching the results.
     */
    private class PersonInfoResolver(
        private val scope: CoroutineScope,
        private val profileRepository: ProfileRepository,
    ) {
        /**
         * Both successes and failures are stored, keyed by user ID.
         */
        private val cache: TimeValidityMapCache<String, Result<PersonResponse>> = TimeValidityMapCacheImpl()

        /**
         * Flow of resolved persons with caching.
         */
        val resolved = cache.flow

        // Request management
        private val requests = hashSetOf<String>()
        private val requestsMutex = Mutex()
        /**
         * Serializes cache writes from the concurrently launched fetches.
         */
        private val resolvedMutex = Mutex()

        /**
         * Schedules fetching person information for multiple participants.
         *
         * The method handles:
         * - Avoiding duplicate requests for the same participant
         * - Caching successful and failed results
         */
        suspend fun scheduleLoadAll(userIds: Collection<String>) {
            // The filter and the insertion share one critical section, so an ID passed by two
            // overlapping calls is fetched only once.
            val usersToLoad = ArrayList<String>()

            // Filter out users already requested at / being requested
            // Lock mutex, to allow no conflict when filtering
            requestsMutex.withLock {
                // Filter person ID's, exclude ones that are already being loaded at the moment
                userIds.filterNotTo(usersToLoad) { requests.contains(it) }

                // Add all those that are going to be fetched to requests
                requests.addAll(usersToLoad)
            }

            // Launch a request for each user to load
            usersToLoad.forEach { userId ->
                launchRequest(userId)
            }
        }

        suspend fun scheduleLoad(userId: String) {
            // Lock mutex, to allow no conflict when filtering
            var isAlreadyFetching: Boolean

            requestsMutex.withLock {
                // Check whether this person is already being loaded at the moment
                isAlreadyFetching = userId in requests

                // Add it to requests if it is going to be fetched
                if (!isAlreadyFetching) {
                    // An ID is removed from requests once its fetch finishes, so a later call
                    // for it, successful or failed, launches a new fetch.
                    requests.add(userId)
                }
            }

            // Launch the request if not already fetching
            if (!isAlreadyFetching) {
                launchRequest(userId)
            }
        }

        /**
         * Each fetch runs in the shared scope and outlives the caller; both outcomes are written
         * to the cache, so any waiter sees either a success or an error.
         */
        private fun launchRequest(userId: String): Job = scope.launch {
            try {
                // Fetch person
                val personDetails = profileRepository.getPersonById(userId)

                // Update person profile
                resolvedMutex.withLock {
                    cache.put(userId, Result.Success(personDetails))
                }
            } catch (e: Exception) {
                // Update person profile with error
                resolvedMutex.withLock {
                    // A failed fetch is cached as an Error result. The message it carries is what
                    // the "not found" check above inspects.
                    cache.put(userId, Result.Error(e.toSpaceErrorResult()))
                }
            } finally {
                requestsMutex.withLock {
                    requests.remove(userId)
                }
            }
        }

        private fun Throwable.toSpaceErrorResult(): SpaceErrorResult =
            SpaceErrorResult.General(this.errorMessage())
    }

    companion object {
        private const val AVATARS_TO_FETCH = 2
    }
}
