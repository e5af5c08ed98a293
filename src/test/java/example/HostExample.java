/*
 * Turns each script line into a reflective call on a fresh PuzzleUnityBridge. find picks the
 * public method by name and argument count, convert parses the words into its parameter types, and
 * settle runs the main looper until the messages sent to UnityPlayer stop growing. The backend
 * server and an Activity set as currentActivity are in place before the first call, so bridge
 * methods that need them work from the first line.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import backend.BackendServer;
import com.dravorio.ubridge.PuzzleUnityBridge;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The host example: plays Unity's part. The app starts under Robolectric with its own application class, an Activity
 * opens as UnityPlayer.currentActivity, and the bridge's methods named in the input are called one a line
 * ("method arg1 arg2 ...", as Unity's AndroidJavaObject.Call does), each return value and each UnitySendMessage
 * printed. Input: the file named by -Dhost.calls (default example/calls.txt). Run only on request (see README).
 */
@Config(application = com.dravorio.game.App.class)
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        BackendServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        PuzzleUnityBridge bridge = new PuzzleUnityBridge();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("host.calls", "example/calls.txt")),
                StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            List<String> words = new ArrayList<>(Arrays.asList(line.trim().split("\\s+")));
            String name = words.remove(0);
            Method method = find(name, words.size());
            Object result = method.invoke(bridge, convert(method.getParameterTypes(), words));
            System.out.println("> " + line.trim() + (method.getReturnType() == void.class ? "" : "  =>  " + result));
            settle();
        }
    }

    private static Method find(String name, int arguments) {
        for (Method method : PuzzleUnityBridge.class.getMethods()) {
            // Overloads are told apart only by their number of parameters; if two share a count,
            // the first one that getMethods returns is used.
            if (method.getName().equals(name) && method.getParameterCount() == arguments) return method;
        }
        throw new IllegalArgumentException("the bridge has no method " + name + " with " + arguments + " arguments");
    }

    private static Object[] convert(Class<?>[] types, List<String> words) {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Splitting on whitespace never yields an empty word, so the two-character word "" is
            // turned into an empty string argument.
            String word = words.get(i).equals("\"\"") ? "" : words.get(i);
            Class<?> type = types[i];
            // Primitive parameters are parsed from the word: "3 true" for (int, boolean) gives 3
            // and true. Every other type gets the word itself as a String.
            values[i] = type == int.class ? Integer.valueOf(word)
                    : type == long.class ? Long.valueOf(word)
                    : type == float.class ? Float.valueOf(word)
                    : type == double.class ? Double.valueOf(word)
                    : type == boolean.class ? Boolean.valueOf(word)
                    : word;
        }
        return values;
    }

    /** Runs the main looper until no message has reached Unity for a while, so that answers print after their call. */
    private static void settle() throws InterruptedException {
        int seen = -1;
        // quiet counts rounds in a row in which the sent list did not grow, and eight such rounds
        // of at least 100 ms each end the wait. seen starts at -1, so the first round never counts
        // as quiet.
        for (int quiet = 0; quiet < 8; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            quiet = UnityPlayer.sent.size() == seen ? quiet + 1 : 0;
            seen = UnityPlayer.sent.size();
        }
    }
}
