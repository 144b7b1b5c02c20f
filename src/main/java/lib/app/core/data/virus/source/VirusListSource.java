/*
 * Reads the raw resource virus_list as UTF-8 text and returns its lines in file order, trimmed,
 * with blank lines left out.
 */
package lib.app.core.data.virus.source;

import android.content.Context;

import com.galrorio.winningclean.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundled list of virus names, one name per line.
 */
public final class VirusListSource {

    private VirusListSource() {
    }

    public static List<String> load(Context context) {
        List<String> names = new ArrayList<>();
        InputStream in = context.getResources().openRawResource(R.raw.virus_list);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming comes before the empty check, so a line of only spaces is dropped and a
                // line such as "  X " is stored as "X".
                line = line.trim();
                if (!line.isEmpty()) {
                    names.add(line);
                }
            }
        } catch (IOException e) {
            // a partly read list is still usable
        }
        return names;
    }
}
