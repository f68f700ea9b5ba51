package app.update;

/**
 * Shared instances of an update availability that carries no data.
 */
public final class UpdatePriorityLevel implements UpdateAvailability {
    /**
     * There is no equals override, so these three constants compare by identity and are all
     * distinct.
     */
    public static final UpdatePriorityLevel LOW_PRIORITY = new UpdatePriorityLevel();
    public static final UpdatePriorityLevel MEDIUM_PRIORITY = new UpdatePriorityLevel();
    public static final UpdatePriorityLevel HIGH_PRIORITY = new UpdatePriorityLevel();
}
