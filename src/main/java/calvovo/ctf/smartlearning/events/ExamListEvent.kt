/*
 * Wraps a read-only Resource that holds a list of Exam values.
 */
package calvovo.ctf.smartlearning.events

import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.util.Resource

class ExamListEvent(val response: Resource<List<Exam>>)
