/*
 * Compares two objects by a key that kind selects. Kinds 0, 2, 4–7, 9 and 16 take an
 * HourlyForecastItem's time. The other kinds take entry times, precip start times, chip ordinals,
 * map keys, indices, extra-field keys, image names, sample times, category names or file dates,
 * and any unlisted kind compares log dates newest first. Most branches hand the two keys to d_2.h,
 * while kind 13 uses natural order and kind 14 subtracts indices. Callers must pass objects of the
 * type their kind expects, or the cast throws ClassCastException.
 */
package app.weather.event;

import app.forecast.chip.ChipKind;
import app.forecast.chip.PrecipEvent;
import app.diagnostics.LogFileInfo;
import com.alvenix.helio.domain.models.HourlyForecastItem;
import com.alvenix.helio.domain.models.WallpaperImage;
import images.BackgroundImage;
import o2.d_2;
import sorting.IndexedItem;
import zip.extra.ExtraField;

import java.util.Comparator;
import java.util.Map;

public final class ForecastComparator
	implements Comparator
{
	/**
	 * Fixed at construction; the constructor does not check it, so values outside 0–21, negatives
	 * included, reach the default log-date branch.
	 */
	public final int kind;
	
	public ForecastComparator(int value)
	{
		kind = value;
	}
	
	@Override
	public final int compare(Object obj, Object obj2)
	{
		switch (kind)
		{
			case 0:
				return d_2.h(((HourlyForecastItem) obj).getTime(), ((HourlyForecastItem) obj2).getTime());
				
			case 1:
				// Uses the same time key as the HourlyForecastItem kinds, but for Minutely15Entry
				// objects.
				return d_2.h(((Minutely15Entry) obj).getTime(), ((Minutely15Entry) obj2).getTime());
				
			case 2:
				return d_2.h(((HourlyForecastItem) obj).getTime(), ((HourlyForecastItem) obj2).getTime());
				
			case 3:
				// Sorts by when the entry was last updated, not by its forecast time.
				return d_2.h(((ForecastEntry) obj).getUpdatedAt(), ((ForecastEntry) obj2).getUpdatedAt());
				
			case 4:
				return d_2.h(((HourlyForecastItem) obj).getTime(), ((HourlyForecastItem) obj2).getTime());
				
			case 5:
				return d_2.h(((HourlyForecastItem) obj).getTime(), ((HourlyForecastItem) obj2).getTime());
				
			case 6:
				return d_2.h(((HourlyForecastItem) obj).getTime(), ((HourlyForecastItem) obj2).getTime());

			case 7:
				return d_2.h(((HourlyForecastItem) obj).getTime(), ((HourlyForecastItem) obj2).getTime());
				
			case 8:
				return d_2.h(((PrecipEvent) obj).getStartDateTime(), ((PrecipEvent) obj2).getStartDateTime());
				
			case 9:
				return d_2.h(((HourlyForecastItem) obj).getTime(), ((HourlyForecastItem) obj2).getTime());
				
			case 10:
				return d_2.h(((PrecipEvent) obj).getStartDateTime(), ((PrecipEvent) obj2).getStartDateTime());

			case 11:
				// Ordinals follow enum declaration order, so reordering the ChipKind constants
				// reorders this sort.
				return d_2.h(((ChipKind) obj).ordinal(), ((ChipKind) obj2).ordinal());
				
			case 12:
				// Both map keys must be Strings, or the cast throws.
				return d_2.h((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
				
			case 13:
				return ((Comparable) obj).compareTo((Comparable) obj2);
				
			case 14:
				IndexedItem first = (IndexedItem) obj;
				IndexedItem second = (IndexedItem) obj2;
				// With indices 3 and 7 this yields -4, which places the first item earlier.
				return first.index - second.index;
				
			case 15:
				return d_2.h(((ExtraField) obj).key, ((ExtraField) obj2).key);
				
			case 16:
				return d_2.h(((HourlyForecastItem) obj).getTime(), ((HourlyForecastItem) obj2).getTime());
				
			case 17:
				return d_2.h((String) ((BackgroundImage) obj).name, (String) ((BackgroundImage) obj2).name);
				
			case 18:
				return d_2.h((String) ((BackgroundImage) obj).name, (String) ((BackgroundImage) obj2).name);
				
			case 19:
				return d_2.h(((TempSample) obj).getTime(), ((TempSample) obj2).getTime());
				
			case 20:
				return d_2.h(((EpisodeRecord) obj).getCategory().name(), ((EpisodeRecord) obj2).getCategory().name());
				
			case 21:
				// lastModified gives milliseconds, or 0 for a file that does not exist.
				return d_2.h(((WallpaperImage.Custom) obj).getFile().lastModified(), ((WallpaperImage.Custom) obj2).getFile().lastModified());
				
			default:
				// Newest first: the arguments are swapped on purpose.
				return d_2.h(((LogFileInfo)obj2).getDate(), ((LogFileInfo)obj).getDate());
		}
	}
}
