/*
 * Has no fields or constructor arguments, so only its type carries meaning.
 */
package calvovo.ctf.smartlearning.events

class ExamListUpdateEvent
