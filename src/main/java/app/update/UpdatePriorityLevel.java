package app.update;

/**
 * Shared instances of an update availability that carries no data: idle (nothing to report),
 * checking, and disabled (the update check is switched off).
 */
public final class UpdatePriorityLevel implements UpdateAvailability {
    /**
     * There is no equals override, so these three constants compare by identity and are all
     * distinct.
     */
    public static final UpdatePriorityLevel CHECKING = new UpdatePriorityLevel();
    public static final UpdatePriorityLevel IDLE = new UpdatePriorityLevel();
    public static final UpdatePriorityLevel DISABLED = new UpdatePriorityLevel();
}
