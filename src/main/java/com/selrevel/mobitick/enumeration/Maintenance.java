/*
 * Lists the kinds of maintenance work, each pairing a numeric code with a string resource for its
 * label. getMaintenanceList returns every constant in declaration order or reversed.
 */
package com.selrevel.mobitick.enumeration;

import com.selrevel.mobitick.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Maintenance
{
	/**
	 * Codes run 1 to 4 in declaration order, so the default list is FLM, SLM, MAINTENANCE,
	 * CODECHANGE.
	 */
	FLM(1, R.string.ticket_maintenance_flm),
	SLM(2, R.string.ticket_maintenance_slm),
	MAINTENANCE(3, R.string.ticket_maintenance_maintain),
	CODECHANGE(4, R.string.lock_code_change);
	
	private final int value;
	private final int textResId;
	
	private Maintenance(Integer value, Integer textRessourceId)
	{
		this.value = value;
        this.textResId = textRessourceId;
	}
	
	public static List<Maintenance> getMaintenanceList(boolean reverse)
	{
		// values() returns a fresh array on each call, so reversing the fixed-size list backed by
		// it leaves other callers unaffected; adding or removing elements throws.
		List<Maintenance> maintenanceList = Arrays.asList(Maintenance.values());
		
		// With reverse true the result is CODECHANGE, MAINTENANCE, SLM, FLM.
		if (reverse)
			Collections.reverse(maintenanceList);
		
		return maintenanceList;
	}
	
	public int value()
	{
		return value;
	}
	
	public int getTextResId()
	{
		return textResId;
	}
}
