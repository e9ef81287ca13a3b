package calvovo.ctf.smartlearning.events;

/**
 * Carries no data; receiving an instance of this type is the signal.
 */
public class ConfirmDeductEvent {
}
