/*
 * Adds a tie-breaker to another comparator. Kind 0 defers to a nested ChainedComparator and, on a
 * zero result, passes the two condition ordinals to d_2.h. Any other kind defers to a
 * ForecastComparator and breaks ties on AlertEvaluator ranks.
 */
package app.weather.event;

import o2.d_2;

import java.util.Comparator;

public final class ChainedComparator
	implements Comparator
{
	public final Comparator delegate;
	public final int kind;

    public ChainedComparator(Comparator inner, int value)
	{
		kind = value;
		delegate = inner;
    }

    @Override
    public final int compare(Object obj, Object obj2)
	{		
		switch (kind)
		{
			default:
				final int c = ((ForecastComparator)delegate).compare(obj, obj2);
				// The second entry's rank is passed first, the reverse of the argument order used
				// in every other branch.
				return c == 0 ? d_2.h(Integer.valueOf(AlertEvaluator.rankOf((ForecastEntry) obj2)), Integer.valueOf(AlertEvaluator.rankOf((ForecastEntry) obj))) : c;
				
			case 0:
				final int r = ((ChainedComparator)delegate).compare(obj, obj2);
				return r == 0 ? d_2.h(Integer.valueOf(((ForecastEntry) obj).getCondition().ordinal()), Integer.valueOf(((ForecastEntry) obj2).getCondition().ordinal())) : r;
		}
    }
}
