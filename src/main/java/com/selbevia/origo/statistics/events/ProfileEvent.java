/*
 * Generic profile statistics event whose type is chosen by the caller and passed straight to the
 * base class.
 */
package com.selbevia.origo.statistics.events;

import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsEventBase;

public final class ProfileEvent extends StatisticsEventBase
{
    public ProfileEvent (StatisticsEvent.EventType eventType)
    {

        super(eventType);
    }

}
