/*
 * An empty class that carries only the BindingBuildInfo annotation from androidx.databinding.
 */
package calvovo.ctf.smartlearning;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
