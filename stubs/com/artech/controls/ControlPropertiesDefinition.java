// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.controls;

import com.artech.base.metadata.layout.LayoutItemDefinition;

public class ControlPropertiesDefinition
{
	public ControlPropertiesDefinition(LayoutItemDefinition item)
	{
	}
}
