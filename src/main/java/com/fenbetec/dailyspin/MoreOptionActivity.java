/*
 * Reads the signed-in user's entries once, from the database reference and user id that
 * StartActivity holds in static fields. It turns each entry into a row map keyed desc, date and
 * coin and binds the rows to a list. Both static fields must already be set when this screen
 * opens.
 */
package com.fenbetec.dailyspin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The user's point history: one row per entry under users/<uid>/coin
public class MoreOptionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_option);

        final ListView list_history = findViewById(R.id.list_history);
        // A single-value read delivers one snapshot, so entries added while the screen is open do
        // not appear until it is opened again.
        StartActivity.mDatabase.child("users").child(StartActivity.mUserId).child("coin")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        List<Map<String, String>> rows = new ArrayList<>();
                        // Rows follow the order of the snapshot's children; pushed keys sort by
                        // time, so the oldest entry comes first.
                        for (DataSnapshot wSnapshot : dataSnapshot.getChildren()) {
                            // Each child is mapped through Model's no-argument constructor and
                            // getters.
                            Model model = wSnapshot.getValue(Model.class);
                            Map<String, String> row = new HashMap<>();
                            row.put("desc", model.getDesc());
                            row.put("date", model.getDate());
                            row.put("coin", model.getCoin());
                            rows.add(row);
                        }
                        // The adapter is set once, after every row is collected; the from-keys and
                        // to-ids arrays pair up by position, so desc fills txt_desc, and so on.
                        list_history.setAdapter(new SimpleAdapter(MoreOptionActivity.this, rows, R.layout.history_item,
                                new String[]{"desc", "date", "coin"}, new int[]{R.id.txt_desc, R.id.txt_date, R.id.txt_coin}));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }
}
