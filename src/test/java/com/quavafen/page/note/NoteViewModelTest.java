package com.quavafen.page.note;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.mimetor.page.databinding.LayoutNoteItemBinding;
import com.quavafen.page.adapter.MultiTypeAsyncAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.NoteItem;

/** J29: notes are saved, modified and deleted, kept for a new view model, newest first, and shown by their item binding. */
@RunWith(RobolectricTestRunner.class)
public class NoteViewModelTest {

    private static List<NoteItem> notes(Application app) {
        NoteViewModel model = new NoteViewModel(app);
        model.fetchData();
        List<NoteItem> notes = new ArrayList<>();
        for (MultiTypeAsyncAdapter.AdapterItem item : model.getDataLive().getValue()) notes.add((NoteItem) item);
        return notes;
    }

    @Test
    public void notesSurviveANewViewModelNewestFirst() {
        Application app = RuntimeEnvironment.getApplication();
        NoteViewModel model = new NoteViewModel(app);
        model.saveData("milk", 1000L);
        model.saveData("bread", 2000L);
        model.saveData("eggs", 3000L);
        model.modifyData("butter", 2500L, 2000L);
        model.deleteData(1000L);

        List<NoteItem> notes = notes(app);
        assertEquals(2, notes.size());
        assertEquals("eggs", notes.get(0).getContent());
        assertEquals("butter", notes.get(1).getContent());
        assertEquals(2500L, notes.get(1).getTime());
    }

    @Test
    public void itemBindingShowsTextAndTime() {
        Application app = RuntimeEnvironment.getApplication();
        NoteItem note = new NoteItem();
        note.setContent("call the plumber");
        note.setTime(1700000000000L);

        LayoutNoteItemBinding binding = LayoutNoteItemBinding.inflate(LayoutInflater.from(app));
        binding.setItem(note);
        binding.executePendingBindings();

        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(1700000000000L));
        assertEquals(time, binding.tvTime.getText().toString());
        TextView text = (TextView) ((android.view.ViewGroup) binding.getRoot()).getChildAt(0);
        assertEquals("call the plumber", text.getText().toString());
    }
}
