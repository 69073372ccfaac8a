package ma.dista.activities.chatBot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ma.dista.R;

/**
 * The chat bot screen the drawer opens.
 */
public class DistaChatBotActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DistaChatBotActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dista_chat_bot);
    }
}
