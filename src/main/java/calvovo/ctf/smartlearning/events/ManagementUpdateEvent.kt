/*
 * Holds no data at all, so receivers can tell it apart only by its type.
 */
package calvovo.ctf.smartlearning.events

class ManagementUpdateEvent
