package transport;

import deps.Dependency;
import startup.StartupTask;

/** Stand-in for Google datatransport's TransportRuntime (its Dagger graph is not rebuilt here): holds its parts. */
public class TransportPipeline {
    public final Dependency clock;
    public final Dependency uptimeClock;
    public final Dependency scheduler;
    public final Dependency uploader;
    public final TransportStep firstStep;
    public final TransportStep secondStep;
    public final StartupTask startup;

    /**
     * Only stores its arguments, unlike TransportRuntime, whose constructor has its work
     * initializer schedule pending work.
     */
    public TransportPipeline(Dependency clock, Dependency uptimeClock, Dependency scheduler, Dependency uploader,
                             TransportStep firstStep, TransportStep secondStep, StartupTask startup) {
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.firstStep = firstStep;
        this.secondStep = secondStep;
        this.startup = startup;
    }
}
