/*
 * Checks, over both greenDAO sessions reached through the TourManager, that each Dao property has
 * a column in the created tables and that login data reads back. It also checks that local and
 * server versions decide what counts as outgoing and whether a server write lands. The first test
 * walks every Dao's table with a raw query. The second keeps a detached copy taken before an edit
 * to show that a refresh checked against stale data is refused.
 */
package com.selrevel.mobitick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.util.DaoUtils;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The schema from assets/sqlite/DBTables.sql under the Daos of both sessions. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void theSchemaHoldsEveryDaoColumnAndEntitiesAreWrittenAndRead() throws Exception {
        TourManager tm = TicketFixture.tourManager();
        List<AbstractDao<?, ?>> daos = new ArrayList<>(tm.getDao(ServiceTicketEntity.class).getSession().getAllDaos());
        daos.addAll(tm.getDao(TourinstanceEntity.class).getSession().getAllDaos());
        // This is the sum of both sessions' Dao counts, 7 + 11 = 18. An entity added to or removed
        // from either session changes one of the addends.
        assertEquals(7 + 11, daos.size());
        for (AbstractDao<?, ?> dao : daos) {
            // The table name is quoted. SELECT * yields the column names even on an empty table,
            // and a table that does not exist makes the query itself fail.
            try (Cursor cursor = dao.getDatabase().rawQuery("SELECT * FROM \"" + dao.getTablename() + "\"", null)) {
                List<String> columns = Arrays.asList(cursor.getColumnNames());
                for (Property property : dao.getProperties()) {
                    // The message names table.column, so a failure points at the missing column.
                    assertTrue(dao.getTablename() + "." + property.columnName, columns.contains(property.columnName));
                }
            }
        }

        // The login data is then read back through tm.
        TicketFixture.afterLogin();
        assertEquals(TicketFixture.TEAM, tm.getTourinstanceEntity().getTeamguid());
        assertEquals(2, tm.getServiceTicketEntityList().size());
        assertEquals("Nordbank", TicketFixture.ticket("ST-24002").getCustomername());
    }

    /** Local versions decide what the sync uploads; a write on a changed row is dropped. */
    @Test
    public void versionsDecideWhatIsOutgoing() throws Exception {
        TourManager tm = TicketFixture.afterLogin();
        ServiceTicketEntity frozen = TicketFixture.ticket("ST-24001");
        // Detaching drops frozen from greenDAO's identity scope. The next read returns a new
        // instance, and frozen keeps the values as loaded, with local version 1.
        tm.detachEntities(Collections.singletonList(frozen));
        ServiceTicketEntity ticket = TicketFixture.ticket("ST-24001");
        assertEquals(1, (int) ticket.getLocalversion());
        // Right after login no ticket has a local version above its server version, so nothing is
        // outgoing.
        assertEquals(0, tm.getEntityList(ServiceTicketEntity.class, DaoUtils.createLocalVersionGtServerVersionCondition()).size());

        ticket.setOrdertext("changed here");
        // persistEntity raises the local version from 1 to 2, which makes this row outgoing.
        tm.persistEntity(ticket);
        assertEquals(2, (int) TicketFixture.ticket("ST-24001").getLocalversion());
        assertEquals(1, tm.getEntityList(ServiceTicketEntity.class, DaoUtils.createLocalVersionGtServerVersionCondition()).size());

        ServiceTicketEntity incoming = TicketFixture.ticket("ST-24001");
        incoming.setOrdertext("from the server");
        incoming.setServerversion(5);
        // frozen still carries local version 1 while the row is at 2. The refresh is refused: it
        // returns null and the local edit stays.
        assertNull(tm.refreshEntity(incoming, frozen));
        assertEquals("changed here", TicketFixture.ticket("ST-24001").getOrdertext());
        // With no reference copy the write goes through, and the local version follows the
        // incoming server version, 5.
        tm.refreshEntity(incoming);
        assertEquals(5, (int) TicketFixture.ticket("ST-24001").getLocalversion());
    }
}
