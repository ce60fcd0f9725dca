/*
 * Builds a plain ListView in code and fills it with the subfolders of external storage; a tap
 * replaces the list with the subfolders of the tapped folder. The adapter reads folderNames
 * directly, so showDirectory refills that list and then notifies the adapter. currentDirectory
 * records which folder the names belong to, so a tap can rebuild the full path.
 */
package unnamed;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Content of DirectoryActivity: lists the folders (directories only, sorted by name) under
 * external storage; tapping a folder lists the folders inside it.
 */
public class DirectoryFragment extends Fragment {

    private final ArrayList<String> folderNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private File currentDirectory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(requireContext());
        listView.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, folderNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showDirectory(new File(currentDirectory, folderNames.get(position)));
            }
        });
        // Must come after the adapter is created, since showDirectory notifies it.
        showDirectory(Environment.getExternalStorageDirectory());
        return listView;
    }

    private void showDirectory(File directory) {
        currentDirectory = directory;
        folderNames.clear();
        File[] files = directory.listFiles();
        // listFiles returns null for an unreadable path or a non-directory, which leaves the list
        // empty.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    folderNames.add(file.getName());
                }
            }
        }
        // Example: Music, android, DCIM sort as android, DCIM, Music.
        Collections.sort(folderNames, String.CASE_INSENSITIVE_ORDER);
        adapter.notifyDataSetChanged();
    }
}
