// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.base.metadata.layout;

import com.artech.base.services.Services;

import java.util.Map;

public class LayoutItemDefinition
{
	private final String mDataId;
	private final DataTypeName mDataTypeName;
	private final ThemeClass mThemeClass;
	private final Map<String, String> mProperties;

	public LayoutItemDefinition(String dataId, String dataType, String themeClass, Map<String, String> properties)
	{
		mDataId = dataId;
		mDataTypeName = (dataType != null ? new DataTypeName(dataType) : null);
		mThemeClass = (themeClass != null ? new ThemeClass(themeClass) : null);
		mProperties = properties;
	}

	public String getDataId()
	{
		return mDataId;
	}

	public DataTypeName getDataTypeName()
	{
		return mDataTypeName;
	}

	public ThemeClass getThemeClass()
	{
		return mThemeClass;
	}

	public boolean optBooleanProperty(String name)
	{
		return Boolean.parseBoolean(mProperties.get(name));
	}

	public int optIntProperty(String name)
	{
		String value = mProperties.get(name);
		return (value != null ? Services.Strings.tryParseInt(value) : 0);
	}

	public static class DataTypeName
	{
		private final String mDataType;

		DataTypeName(String dataType)
		{
			mDataType = dataType;
		}

		public String GetDataType()
		{
			return mDataType;
		}
	}

	public static class ThemeClass
	{
		public final String name;

		ThemeClass(String name)
		{
			this.name = name;
		}
	}
}
