/*
 * Abstract entry that the comparators read: ChainedComparator breaks ties on its condition, and
 * ForecastComparator kind 3 sorts on updatedAt.
 */
package app.weather.event;

import j$.time.LocalDateTime;

public abstract class ForecastEntry
{
	public abstract AlertCategory getCondition();
	
	public abstract LocalDateTime getTime();
	
	public abstract LocalDateTime getUpdatedAt();
	
	public abstract AlertSignature getUnit();

	public abstract AlertStatus getSetting();
}
