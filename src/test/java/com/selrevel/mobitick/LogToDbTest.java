package com.selrevel.mobitick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.util.Base64;

import com.selrevel.mobile.commons.data.db.model.BlobdataEntity;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.enumeration.BlobdataContext;
import com.selrevel.mobile.commons.logging.ItkLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * ItkLogger writes the log file, App.writeLogFileToDB stores it as the PROTOCOL blob row that
 * the sync uploads; while the row is not uploaded, later logs are added to it.
 */
@RunWith(RobolectricTestRunner.class)
public class LogToDbTest {

    private App app;
    private ItkLogger logger;

    /** The device's Downloads folder; the logger starts as after the permissions are granted. */
    @Before
    public void startLogger() {
        app = (App) RuntimeEnvironment.getApplication();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        logger = ItkLogger.getInstance();
        logger.initializeLogger();
    }

    @Test
    public void logFileBecomesProtocolBlob() throws Exception {
        logger.i("logtest", "first entry");
        String stored = storeUntilContains("first entry");
        BlobdataEntity blob = protocolRow();
        assertEquals("mobiTick.txt", blob.getFilename());
        assertTrue(blob.getLocalversion() > (blob.getServerversion() == null ? 0 : blob.getServerversion()));

        // not uploaded yet: the next log is added to the row
        logger.i("logtest", "second entry");
        stored = storeUntilContains("second entry");
        assertTrue(stored, stored.contains("first entry"));
        assertEquals(0, (int) protocolRow().getItemindex());

        // uploaded (the server's answer raised its version): the next log starts a new item
        blob = protocolRow();
        blob.setServerversion(blob.getLocalversion());
        app.tourManager.refreshEntity(blob);
        logger.i("logtest", "third entry");
        stored = storeUntilContains("third entry");
        assertFalse(stored, stored.contains("first entry"));
        assertEquals(1, (int) protocolRow().getItemindex());
    }

    /** The logger writes on its own threads: stores the log until the row holds the entry. */
    private String storeUntilContains(String entry) throws InterruptedException {
        String stored = "";
        for (int i = 0; i < 50 && !stored.contains(entry); i++) {
            Thread.sleep(100);
            app.writeLogFileToDB();
            Thread.sleep(200);
            BlobdataEntity blob = protocolRow();
            stored = blob == null ? "" : new String(Base64.decode(blob.getBase64data(), Base64.DEFAULT), StandardCharsets.UTF_8);
        }
        assertTrue(stored, stored.contains(entry));
        return stored;
    }

    private BlobdataEntity protocolRow() {
        return app.tourManager.getSingleEntity(BlobdataEntity.class,
                BlobdataEntityDao.Properties.Context.eq(BlobdataContext.PROTOCOL.name()),
                BlobdataEntityDao.Properties.Referenceid.eq(-1L));
    }
}
