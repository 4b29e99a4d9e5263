package scheduling;

/** Stand-in for an unidentified scheduled job run with an attempt number. */
public interface ScheduledTask {
    void execute(int attempt);
}
