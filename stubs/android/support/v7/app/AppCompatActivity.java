/*
 * Stand-in for the old support library's AppCompatActivity (com.android.support:appcompat-v7), which
 * ucrop 2.2.0's UCropActivity extends. The build leaves that library out, so without this class
 * UCrop.start cannot even name UCropActivity in its intent. The crop screen itself belongs to the
 * library and is not run here: the host hands back its result.
 */
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
