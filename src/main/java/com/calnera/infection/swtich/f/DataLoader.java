/*
 * Reads the articles from assets/articles.txt (a line each: type, title and text, split by tabs).
 */
package com.calnera.infection.swtich.f;

import com.calnera.infection.swtich.App;
import com.calnera.infection.swtich.entity.DataModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DataLoader {
    /**
     * Reads and parses the whole asset again on every call, so each lookup below costs a full file
     * read. A line that does not split into three parts is skipped without error: "a\tb" gives two
     * parts and is dropped.
     */
    private static List<DataModel> all() {
        List<DataModel> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                App.getContext().getAssets().open("articles.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 3 keeps any later tabs inside the text: "t\tT\tx\ty" gives "t", "T"
                // and "x\ty".
                String[] parts = line.split("\t", 3);
                if (parts.length == 3) {
                    list.add(new DataModel(parts[0], parts[1], parts[2]));
                }
            }
        } catch (IOException e) {
            // A read failure is rethrown unchecked, so callers get an exception rather than an
            // empty list.
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static List<DataModel> getListByType(String type) {
        List<DataModel> list = new ArrayList<>();
        for (DataModel model : all()) {
            if (model.getType().equals(type)) {
                list.add(model);
            }
        }
        return list;
    }

    public static List<DataModel> searchByKeyword(String keyword) {
        List<DataModel> list = new ArrayList<>();
        for (DataModel model : all()) {
            // Plain substring match in title or text; an empty keyword matches every article,
            // since contains("") is true.
            if (model.getTitle().contains(keyword) || model.getContent().contains(keyword)) {
                list.add(model);
            }
        }
        return list;
    }
}
