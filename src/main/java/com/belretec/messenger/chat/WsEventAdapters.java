/*
 * Builds the Moshi adapter factory that reads and writes WsEventDto values polymorphically,
 * choosing the subtype from the string in the JSON "type" field. adapterFactoryLazy creates the
 * factory on first access and keeps that one instance, while createAdapterFactory builds a fresh
 * factory on every direct call. Labels with no registered subtype are handed to
 * FallbackPartAdapter rather than failing. The factory takes effect only once it is added to a
 * Moshi builder.
 */
package com.belretec.messenger.chat;

import com.belretec.messenger.network.entity.event.WsEventDto;
import com.belretec.messenger.network.entity.event.WsEventDto.AgentAssigned;
import com.belretec.messenger.network.entity.event.WsEventDto.AgentAssignmentRequested;
import com.belretec.messenger.network.entity.event.WsEventDto.AgentUnassigned;
import com.belretec.messenger.network.entity.event.WsEventDto.CommandExecutionFailed;
import com.belretec.messenger.network.entity.event.WsEventDto.ConversationEnded;
import com.belretec.messenger.network.entity.event.WsEventDto.ConversationStarted;
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage;
import com.belretec.messenger.network.entity.event.WsEventDto.EndConversation;
import com.belretec.messenger.network.entity.event.WsEventDto.FormSubmissionSuccessful;
import com.belretec.messenger.network.entity.event.WsEventDto.IdentifyMe;
import com.belretec.messenger.network.entity.event.WsEventDto.IdentityVerified;
import com.belretec.messenger.network.entity.event.WsEventDto.MessageDelivered;
import com.belretec.messenger.network.entity.event.WsEventDto.MessageSeen;
import com.belretec.messenger.network.entity.event.WsEventDto.MessageSent;
import com.belretec.messenger.network.entity.event.WsEventDto.MessagingAllowed;
import com.belretec.messenger.network.entity.event.WsEventDto.MessagingDisallowed;
import com.belretec.messenger.network.entity.event.WsEventDto.Ping;
import com.belretec.messenger.network.entity.event.WsEventDto.Pong;
import com.belretec.messenger.network.entity.event.WsEventDto.SenderJoined;
import com.belretec.messenger.network.entity.event.WsEventDto.StartConversation;
import com.belretec.messenger.network.entity.event.WsEventDto.TypingStarted;
import com.belretec.messenger.network.entity.event.WsEventDto.UserBanned;
import com.belretec.messenger.network.entity.event.WsEventDto.UserUnbanned;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class WsEventAdapters {
    /**
     * LazyKt.lazy with no mode is synchronized, so concurrent first accesses still build the
     * factory only once.
     */
    public static final Lazy<PolymorphicJsonAdapterFactory<WsEventDto>> adapterFactoryLazy = LazyKt.lazy(WsEventAdapters::createAdapterFactory);

    /**
     * Each withSubtype call returns a new factory, so only the final result of the chain carries
     * every registration.
     */
    public static final PolymorphicJsonAdapterFactory<WsEventDto> createAdapterFactory() {
        // Registers 23 subtypes. Labels must match the JSON exactly and do not always mirror class
        // names: TypingStarted is "message-typing-started" and UserBanned is "banned". Moshi
        // rejects a label registered twice with IllegalArgumentException, so a new event needs a
        // unique label. When serializing, the label registered for the object's class is written
        // into the type field.
        PolymorphicJsonAdapterFactory factory = PolymorphicJsonAdapterFactory.of(WsEventDto.class, "type").withSubtype(WsEventDto.Ping.class, "ping").withSubtype(WsEventDto.Pong.class, "pong").withSubtype(WsEventDto.IdentifyMe.class, "identify-me").withSubtype(WsEventDto.IdentityVerified.class, "identity-verified").withSubtype(WsEventDto.StartConversation.class, "start-conversation").withSubtype(WsEventDto.EndConversation.class, "end-conversation").withSubtype(WsEventDto.ConversationStarted.class, "conversation-started").withSubtype(WsEventDto.ConversationEnded.class, "conversation-ended").withSubtype(WsEventDto.MessagingAllowed.class, "messaging-allowed").withSubtype(WsEventDto.MessagingDisallowed.class, "messaging-disallowed").withSubtype(WsEventDto.AgentAssignmentRequested.class, "agent-assignment-requested").withSubtype(WsEventDto.AgentAssigned.class, "agent-assigned").withSubtype(WsEventDto.AgentUnassigned.class, "agent-unassigned").withSubtype(WsEventDto.DeliverMessage.class, "deliver-message").withSubtype(WsEventDto.MessageDelivered.class, "message-delivered").withSubtype(WsEventDto.MessageSent.class, "message-sent").withSubtype(WsEventDto.MessageSeen.class, "message-seen").withSubtype(WsEventDto.CommandExecutionFailed.class, "command-execution-failed").withSubtype(WsEventDto.SenderJoined.class, "sender-joined").withSubtype(WsEventDto.TypingStarted.class, "message-typing-started").withSubtype(WsEventDto.UserBanned.class, "banned").withSubtype(WsEventDto.UserUnbanned.class, "unbanned").withSubtype(WsEventDto.FormSubmissionSuccessful.class, "form-submission-successful").withFallbackJsonAdapter(new FallbackPartAdapter());
        // Callers that need one shared instance should go through adapterFactoryLazy instead.
        return factory;
    }
}
