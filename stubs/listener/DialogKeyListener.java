// Stand-in for the key listener an AndroidX appcompat alert builder carries.
package listener;

import android.content.DialogInterface;

public interface DialogKeyListener extends DialogInterface.OnKeyListener {
}
