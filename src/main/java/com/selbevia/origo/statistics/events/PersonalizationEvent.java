/*
 * Represents a personalization statistics event; the no-argument constructor fixes the type to
 * PERSONALIZATION and passes no extra entries.
 */
package com.selbevia.origo.statistics.events;

import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsEventBase;

public final class PersonalizationEvent extends StatisticsEventBase
{
    public PersonalizationEvent ()
    {

        super(StatisticsEvent.EventType.PERSONALIZATION);
    }

}
