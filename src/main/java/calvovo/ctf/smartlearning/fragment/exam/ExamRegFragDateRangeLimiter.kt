/*
 * Date-picker limiter that accepts every day, bounded from year 1900 to one day past today in
 * now's year.
 */
package calvovo.ctf.smartlearning.fragment.exam

import android.os.Parcel

import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter

import java.util.Calendar

class ExamRegFragDateRangeLimiter(private val now : Calendar) : DateRangeLimiter {

    override fun setToNearestDate(day : Calendar) : Calendar = day

    /**
     * No day is rejected, and setToNearestDate returns its input unchanged.
     */
    override fun isOutOfRange(year : Int, month : Int, day : Int) = false

    /**
     * Today's day and month, with only the year set to 1900.
     */
    override fun getStartDate() = Calendar.getInstance().also { it.set(Calendar.YEAR, 1900) }

    /**
     * Today's date moved into now's year, then one day forward; adding can roll into the next
     * month or year.
     */
    override fun getEndDate() = Calendar.getInstance().also {
        it.set(Calendar.YEAR, now.get(Calendar.YEAR))
        it.add(Calendar.DATE, 1)
    }

    override fun writeToParcel(parcel : Parcel, flags : Int) {
    }

    override fun describeContents() = 0

}
