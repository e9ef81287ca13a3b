/*
 * Holds one entry of a course/lesson list; each public constructor stores only its own object with
 * both indexes, leaving the other reference null.
 */
package calvovo.ctf.smartlearning.data

/**
 * Private, so callers must use a typed constructor and mode never stays 0.
 */
class CacheCourseLessonItem private constructor(var courseIndex: Int, var lessonIndex: Int) {
    var expanded: Boolean = false
    var course: Course? = null
    var mode: Int = 0
    var lesson: Lesson? = null

    // mode: 1=course, 2=lesson
    constructor(course: Course, courseIndex: Int, lessonIndex: Int) : this(courseIndex, lessonIndex) {
        this.course = course
        mode = 1
    }

    // mode: 1=course, 2=lesson
    constructor(lesson: Lesson, courseIndex: Int, lessonIndex: Int) : this(courseIndex, lessonIndex) {
        this.lesson = lesson
        mode = 2
    }
}
