/*
 * Checks PU.TickScheduler through a Host: tasks are scheduled against a level, host.tick(n) drives
 * n pre-ticks counted from time 0, and the shared ran list records which tasks fired and in what
 * order.
 */
package com.sytatia.tonsofenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sytatia.tonsofenchants.util.PU;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** PU.TickScheduler runs its tasks on the level's pre-tick, which Main hooks it to. */
class TickSchedulerTest {
    /**
     * JUnit makes a new instance per test, so each test starts with its own Host and an empty ran
     * list.
     */
    private final Host host = new Host();
    private final List<String> ran = new ArrayList<>();

    @Test
    void aTaskRunsOnceOnTheFirstPreTickAtOrAfterItsDelayInItsOwnLevel() {
        PU.TickScheduler.schedule(host.level, 3, () -> ran.add("in 3"));
        PU.TickScheduler.schedule(host.level, -5, () -> ran.add("overdue"));
        // This other Host's level is never ticked, so its task must never reach ran.
        PU.TickScheduler.schedule(new Host().level, 0, () -> ran.add("other level"));

        // The delay of -5 is already due at time 0, so it runs here.
        host.tick(1); // pre-tick at time 0
        assertEquals(List.of("overdue"), ran);
        host.tick(2); // 1 and 2
        assertEquals(List.of("overdue"), ran);
        host.tick(1); // 3
        assertEquals(List.of("overdue", "in 3"), ran);
        // Five more pre-ticks add nothing, because a one-shot task does not run again.
        host.tick(5);
        assertEquals(List.of("overdue", "in 3"), ran);
    }

    @Test
    void aRecurringTaskRunsEveryIntervalAndAnIntervalBelowOneIsRefused() {
        PU.TickScheduler.scheduleRecurring(host.level, 2, () -> ran.add("every 2"));
        host.tick(2); // pre-ticks at 0 and 1
        assertEquals(0, ran.size());
        // These cover times 2 to 8, and the task fires at each even time: four runs.
        host.tick(7); // 2, 4, 6 and 8
        assertEquals(4, ran.size());

        assertThrows(IllegalArgumentException.class, () -> PU.TickScheduler.scheduleRecurring(host.level, 0, () -> ran.add("never")));
        assertThrows(IllegalArgumentException.class, () -> PU.TickScheduler.scheduleRecurring(host.level, -1, () -> ran.add("never")));
        // Times 9 and 10 add one run at 10, and neither refused task ever runs, giving five
        // entries.
        host.tick(2);
        assertEquals(List.of("every 2", "every 2", "every 2", "every 2", "every 2"), ran);
    }
}
