package app.weather.event;

public final class DefaultOrdering
	extends com.google.android.play.core.appupdate.c_2
{
    /**
     * Shared instance; the value 9 goes unchanged to the superclass constructor.
     */
    public static final DefaultOrdering INSTANCE = new DefaultOrdering(9);
	
    public DefaultOrdering(int value)
	{
        super(value);
    }
}
