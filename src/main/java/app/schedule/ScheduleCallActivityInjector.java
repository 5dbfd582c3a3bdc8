package app.schedule;

/** Marks a component that can inject this screen or service. */
public interface ScheduleCallActivityInjector {
}
