package app.weather.event;

public final class DefaultOrdering
	extends DetectionResult
{
    /**
     * Shared instance: the result of a rule that found nothing.
     */
    public static final DefaultOrdering NONE = new DefaultOrdering();
	
    public DefaultOrdering()
	{
        super();
    }
}
