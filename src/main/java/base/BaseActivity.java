package base;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's launcher activity. */
public abstract class BaseActivity extends AppCompatActivity {
}
