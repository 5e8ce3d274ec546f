/*
 * Creates six containers in four states after logging in and opening a ticket. It then starts
 * ShowListActivity with the extras a caller passes and reads the titles of the listed rows. It
 * also opens TourStatisticActivity to read its per-state counts. Both screens query the rows
 * stored in setUp, so changing a container there changes the expected lists and the counts
 * together.
 */
package com.selrevel.mobitick;

import static com.selrevel.mobitick.StopFixture.container;
import static com.selrevel.mobitick.StopFixture.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.enumeration.ContainerState;
import com.selrevel.mobitick.activity.ShowListActivity;
import com.selrevel.mobitick.activity.TourStatisticActivity;
import com.selrevel.mobitick.data.db.model.ContainerListEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Containers listed by state and location; the tour statistic's counts by state. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() throws Exception {
        StopFixture.afterLogin();
        StopFixture.openTicket();
        container("R1", ContainerState.CONTAINER_READY, "40009", StopFixture.LOCATION);
        ContainerListEntity packed = container("R2", ContainerState.CONTAINER_READY, "40009", StopFixture.LOCATION);
        // R2 is packed into R1: its parent barcode is set and then written to the stored row with
        // refreshEntity.
        packed.setParentbarcode("R1");
        TicketFixture.tourManager().refreshEntity(packed);
        // R3 matches R1 except for its last location argument.
        container("R3", ContainerState.CONTAINER_READY, "40009", "40002");
        container("O1", ContainerState.CONTAINER_ORDERED, "40002", "40009");
        // DELIVERED and DELI2DEPOT both fall into the statistic's delivered count.
        container("D1", ContainerState.CONTAINER_DELIVERED, "40009", "40002");
        container("D2", ContainerState.CONTAINER_DELI2DEPOT, "40009", "40002");
    }

    /**
     * Builds the list screen from the intent and collects each row's title in adapter order,
     * reading each row through StopFixture.row.
     */
    private static List<String> shown(Intent intent) {
        ShowListActivity screen = Robolectric.buildActivity(ShowListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.lvEntityListView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.itk_item_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsContainersByStateAndLocationAndCountsThem() {
        // as the ticket's detail screen starts it: READY containers bound for the ticket's location
        Intent ready = new Intent(RuntimeEnvironment.getApplication(), ShowListActivity.class)
                .putExtra("CONTAINERSTATE", ContainerState.CONTAINER_READY.value())
                .putExtra("TITLE", "Accepted");
        // R2 differs from R1 only by its parent barcode, and R3 only by its last location. R1
        // alone therefore shows that both packed containers and other locations are filtered out.
        assertEquals(Arrays.asList("R1"), shown(ready));

        // ORDERED containers from the given locations
        Intent ordered = new Intent(RuntimeEnvironment.getApplication(), ShowListActivity.class)
                .putExtra("CONTAINERSTATE", ContainerState.CONTAINER_ORDERED.value())
                .putStringArrayListExtra("LOCATIONNO", new ArrayList<>(Arrays.asList("40002")));
        // O1 is the only ORDERED container, and 40002 is its first location.
        assertEquals(Arrays.asList("O1"), shown(ordered));

        TourStatisticActivity statistic = Robolectric.buildActivity(TourStatisticActivity.class).setup().get();
        RecyclerView stats = statistic.findViewById(R.id.lvStats);
        List<String> counts = new ArrayList<>();
        // The expected counts: R1, R2 and R3 give 3 ready; D1 and D2 give 2 delivered; none are
        // refused; O1 gives 1 ordered.
        for (int i = 0; i < stats.getAdapter().getItemCount(); i++) {
            counts.add(((TextView) row(stats, i).findViewById(R.id.item_text_subtitle)).getText().toString());
        }
        // ready, delivered (to customer or depot), refused, ordered
        assertEquals(Arrays.asList("3", "2", "0", "1"), counts);
    }
}
