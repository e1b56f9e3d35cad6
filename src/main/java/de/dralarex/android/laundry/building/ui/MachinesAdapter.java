/*
 * Supplies the department's washing machines and dryers to a RecyclerView, one row per machine in
 * list order. Each row shows the machine's name and either a green free state or a red
 * occupied-until time, computed from the download time plus the expected remaining minutes. For
 * occupied machines the alarm icon opens a dialog that can pass that time to the system alarm app.
 * Texts are English when the flag given at construction is set and German otherwise.
 */
package de.dralarex.android.laundry.building.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.provider.AlarmClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dralarex.android.R;
import de.dralarex.android.laundry.LaundryLang;
import de.dralarex.android.laundry.model.entity.MachineInfo;
import de.dralarex.android.laundry.model.entity.Washmachine;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MachinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owns the alarm dialog and starts the alarm intent.
     */
    Activity mActivity;
    List<Washmachine> mWashmachines;
    DateTime mDownloadedAt;
    /**
     * Fixed at construction, so a language change needs a new adapter.
     */
    boolean mIsEnglish;

    public MachinesAdapter(boolean isEnglish, List<Washmachine> items, DateTime downloadedAt, Activity activity) {
        mWashmachines = items;
        mDownloadedAt = downloadedAt;
        mActivity = activity;
        mIsEnglish = isEnglish;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and ItemViewHolder, which onBindViewHolder relies on.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.machine_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder h = (ItemViewHolder) holder;

            final Washmachine washmachine = getItem(position);
            MachineInfo machineInfo = washmachine.getMachineInfo();

            // Name
            String name = washmachine.getDescription() + " - Nr. " + washmachine.getAutomatennr();
            // English mode builds "No." instead of "Nr." and translates the description, so
            // "Trockner - No. 3" becomes "Dryer - No. 3".
            if(mIsEnglish) name = LaundryLang.replace(washmachine.getDescription() + " - No. " + washmachine.getAutomatennr());
            h.name.setText(name);

            // Free time
            if (machineInfo.getStateRunning()) {
                // The ready time is counted from the download time. For example, 25 expected
                // minutes from a download at 14:50 gives 15:15.
                DateTime machineIsReady = mDownloadedAt.plusMinutes(machineInfo.getExpectedFreeTime());
                // HH:mm gives a 24-hour time, for example 15:15; the same instant later supplies
                // the hour and minute for the alarm.
                DateTimeFormatter fmt = DateTimeFormat.forPattern("HH:mm");

                String time = "BELEGT BIS " + fmt.print(machineIsReady) + " UHR";
                if(mIsEnglish) time = "OCCUPIED UNTIL " + fmt.print(machineIsReady);
                h.time.setText(time);
                h.time.setTextColor(Color.parseColor("#d80027")); // Red
                // Any description other than exactly "Waschmaschine" gets the dryer icon. The
                // comparison uses the untranslated description.
                h.icon.setImageResource(washmachine.getDescription().equals("Waschmaschine") ? R.drawable.wash_red : R.drawable.dryer_red);
                h.alarm.setVisibility(View.VISIBLE);
                h.alarm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String title = mIsEnglish ? "Alarm" : "Wecker";
                        String message = mIsEnglish ? "Would you like to set an alarm?" : "Soll ein Alarm gesetzt werden?";
                        String yes = mIsEnglish ? "Yes" : "Ja";
                        String no = mIsEnglish ? "No" : "Nein";
                        new AlertDialog.Builder(mActivity)
                                .setTitle(title)
                                .setMessage(message)
                                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Any exception from starting the alarm app is caught and
                                        // dropped, and the dialog simply closes.
                                        try {
                                            // The hour and minute come from the ready time, for
                                            // example 15 and 15 for 15:15.
                                            Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM)
                                                    .putExtra(AlarmClock.EXTRA_HOUR, machineIsReady.getHourOfDay())
                                                    .putExtra(AlarmClock.EXTRA_MINUTES, machineIsReady.getMinuteOfHour());
                                            mActivity.startActivity(intent);
                                        } catch (Exception e) { }
                                    }})
                                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // do nothing
                                    }})
                                .setIcon(R.drawable.clock_icon)
                                .show();
                    }
                });
            } // Free
            else {
                String free = mIsEnglish ? "AVAILABLE" : "FREI";
                h.time.setText(free);
                h.time.setTextColor(Color.parseColor("#3d8f03")); // Green
                h.icon.setImageResource(washmachine.getDescription().equals("Waschmaschine") ? R.drawable.wash_green : R.drawable.dryer_green);
                // Rows are recycled, so both branches set the alarm's visibility and listener.
                // Clearing the listener here stops a free machine's row from still opening the
                // alarm dialog of an occupied machine shown in it before.
                h.alarm.setVisibility(View.INVISIBLE);
                h.alarm.setOnClickListener(null);
            }
        }
        else throw new IllegalStateException("Machine recycler view item holder must be of type 'ItemViewHolder'");
    }

    @Override
    public int getItemCount() {
        // The count is the size of the list passed to the constructor, which the adapter keeps as
        // it was given.
        return mWashmachines.size();
    }

    public Washmachine getItem(int position) {
        return mWashmachines.get(position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon) public ImageView icon;
        @BindView(R.id.alarm) public ImageView alarm;
        @BindView(R.id.name) public TextView name;
        @BindView(R.id.time) public TextView time;

        public View view;

        public ItemViewHolder(View view) {
            super(view);
            // Binding fills the four annotated fields from the row view, and they can be used only
            // after this call.
            ButterKnife.bind(this, view);

            this.view = view;
        }
    }
}
