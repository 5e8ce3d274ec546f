/*
 * Two-valued operating state, 0 for not working and 1 for working, each tied to a label resource.
 * getOperationList returns both constants in declaration order or reversed.
 */
package com.selrevel.mobitick.enumeration;

import com.selrevel.mobitick.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Operation 
{
	/**
	 * Declaration order puts NOT_WORKING first, so the unreversed list starts with code 0.
	 */
	NOT_WORKING(0, R.string.ticket_operation_error), 
	WORKING(1, R.string.ticket_operation_ok);
	
	private final int value;
	private final int textResId;
	
	private Operation(Integer value, Integer textRessourceId)
	{
		this.value = value;
        this.textResId = textRessourceId;
	}
	
	public int getTextResId()
	{
		return textResId;
	}

	public static List<Operation> getOperationList(boolean reverse)
	{
		// Backed by a fresh values() array, so reversing it in place changes no other list; the
		// list has a fixed size.
		List<Operation> operationList = Arrays.asList(Operation.values());
		
		if (reverse)
			Collections.reverse(operationList);
		
		return operationList;
	}
	
	public int value()
	{
		return value;
	}
}
