/*
 * Manages a single RFCOMM client socket to a remote Bluetooth device. connect opens the socket or
 * reuses it, getStream hands out its output stream, and disconnect closes it either at once or
 * after a delay on a background thread. A one-permit semaphore keeps connect and the delayed close
 * from running at the same time. The shared shallCloseSocket flag lets a connect made during the
 * delay cancel the pending close. Each instance owns its own socket, so connect, getStream and
 * disconnect must be called on the same object.
 */
package com.selrevel.device.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.selrevel.device.contract.Base;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class Bluetooth {
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Set by disconnect and cleared by connect; the delayed closer only closes the socket while
     * this is still true.
     */
    private boolean shallCloseSocket = false;

    private Semaphore mutex = new Semaphore(1);

    private BluetoothSocket bluetoothSocket;

    public Bluetooth()
    {
    }

    public Base.Result connect(BluetoothDevice targetDevice)
    {
        Base.Result result = Base.Result.ITKRC_SUCCESS;
        try
        {
            shallCloseSocket = false;
            mutex.acquire();
            // Discovery is cancelled before connecting, since a running inquiry slows down
            // connection setup.
            bluetoothAdapter.cancelDiscovery();

            // An already connected socket is reused, so repeated connect calls return
            // ITKRC_SUCCESS without reopening anything.
            if (bluetoothSocket == null || !bluetoothSocket.isConnected())
            {
                Class<? extends BluetoothDevice> deviceClass = targetDevice.getClass();

                // RFCOMM socket on channel 1, created via reflection
                Method createRfcommSocket = deviceClass.getMethod("createRfcommSocket", new Class[] {int.class});
                Object[] params = new Object[] {Integer.valueOf(1)};
                bluetoothSocket = (BluetoothSocket) createRfcommSocket.invoke(targetDevice, params);
                // Blocks until the link is up or throws; any exception from the reflective lookup,
                // the invoke or this call ends in the catch below as ITKRC_BT_CONNECTIONERROR.
                bluetoothSocket.connect();
            }
        }
        catch (Exception ex)
        {
            result = Base.Result.ITKRC_BT_CONNECTIONERROR;
            // Closing and clearing the half-open socket makes the next connect build a fresh one
            // instead of reusing the failed instance.
            if (bluetoothSocket != null)
            {
                try
                {
                    bluetoothSocket.close();
                }
                catch (IOException exc)
                {
                    Log.d("device", "failed to connect bluetooth and failed to close");
                }
                bluetoothSocket = null;
            }
        }
        finally {
            mutex.release();
        }
        return result;
    }

    public synchronized Base.Result disconnect(final Long waitmillis)
    {
        Base.Result result = Base.Result.ITKRC_SUCCESS;
        shallCloseSocket = true;

        try
        {
            // With a positive delay the close runs on a one-shot executor and this method returns
            // ITKRC_SUCCESS at once, so a later close failure is never reported.
            if (waitmillis > 0)
            {
                ExecutorService es = Executors.newSingleThreadExecutor();
                Runnable detachedProcess = new Runnable()
                {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(waitmillis);
                            mutex.acquire();
                            // Rechecked while holding the semaphore: a connect after this
                            // disconnect clears shallCloseSocket, so the reconnected socket stays
                            // open. Example: disconnect(2000L) followed by connect within two
                            // seconds keeps the link.
                            if (shallCloseSocket && bluetoothSocket != null && bluetoothSocket.isConnected()) {
                                bluetoothSocket.close();
                                shallCloseSocket = false;
                            }
                        }
                        catch (Exception ex) {
                        }
                        finally
                        {
                            mutex.release();
                        }
                    }
                };
                es.submit(detachedProcess);
                // shutdown lets the submitted task finish and then ends the executor's thread.
                es.shutdown();
            }
            else
            {
                // If no socket has been created yet, this throws and the method returns
                // ITKRC_BT_CLOSEERROR.
                bluetoothSocket.close();
                shallCloseSocket = false;
            }
        }
        catch (Exception ex)
        {
            result = Base.Result.ITKRC_BT_CLOSEERROR;
        }

        return result;
    }

    public OutputStream getStream()
    {
        // Returns null when there is no socket or getOutputStream throws, so callers must check
        // the result before writing.
        OutputStream result = null;
        try
        {
            result = bluetoothSocket.getOutputStream();
        }
        catch(Exception ex) { }
        return result;
    }
}
