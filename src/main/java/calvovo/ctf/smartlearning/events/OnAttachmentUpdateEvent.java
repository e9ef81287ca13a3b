/*
 * Empty type with no fields or methods, so only its class identifies it.
 */
package calvovo.ctf.smartlearning.events;

public class OnAttachmentUpdateEvent {
}
