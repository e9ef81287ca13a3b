/*
 * Switches the camera torch by ambient light. start registers for light-sensor events only when
 * the front light preference is AUTO and the device has a light sensor, each reading may change
 * the flash mode of the camera that CameraManager holds, and stop unregisters the listener and
 * drops the camera reference.
 */
package calvovo.ctf.smartlearning.listener

import android.content.Context
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.preference.PreferenceManager
import calvovo.ctf.smartlearning.manager.CameraManager

/**
 * With the front light preference on AUTO, turns the torch on in the dark (45 lux or less) and
 * off once it is bright (450 lux or more).
 */
@Suppress("DEPRECATION")
class AmbientLightManager(private val context: Context) : SensorEventListener {
    private var cameraManager: CameraManager? = null
    private var lightSensor: Sensor? = null

    fun start(cameraManager: CameraManager) {
        this.cameraManager = cameraManager
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        if (prefs.getString("preferences_front_light_mode", "OFF") == "AUTO") {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
            if (lightSensor != null) {
                sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
    }

    fun stop() {
        // lightSensor is set only when start registered the listener, so nothing is unregistered
        // when nothing was registered.
        if (lightSensor != null) {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensorManager.unregisterListener(this)
            cameraManager = null
            lightSensor = null
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        // Readings that arrive while no camera is open are ignored.
        val camera = cameraManager?.camera?.camera ?: return
        val lux = sensorEvent.values[0]
        // Readings between the two thresholds return with no change, so 200 lux leaves the torch
        // as it is and it does not flicker around one threshold.
        val mode = when {
            lux <= 45.0f -> Camera.Parameters.FLASH_MODE_TORCH
            lux >= 450.0f -> Camera.Parameters.FLASH_MODE_OFF
            else -> return
        }
        val parameters = camera.parameters
        // Parameters are written only when the mode is supported and differs from the current one,
        // not on every event.
        if (parameters.supportedFlashModes?.contains(mode) == true && parameters.flashMode != mode) {
            parameters.flashMode = mode
            camera.parameters = parameters
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
