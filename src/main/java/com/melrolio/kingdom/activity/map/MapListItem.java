/*
 * Holds one map cell's data and classifies it relative to the current player. set stores every
 * value and derives camp from the player and alliance names held in GameState; cityLevel is copied
 * from civilization.
 */
package com.melrolio.kingdom.activity.map;

import com.melrolio.kingdom.contributor.GameState;

public class MapListItem
{

	private String kingdomName; // 国名
	private String allies; // 同盟名
	private int cityType; // 类别
	private int positionX; // 横坐标
	private int positionY; // 纵坐标
	private String cityTitle; // 名称
	private int cityLevel; // 城池等级或颜色
	private String description; // 描述
	public int camp = 0; // 是否属于本国或同盟
	private int civilization; // 文明度

	public int getCityType()
	{
		return cityType;
	}

	/**
	 * GameState.getUser() must already hold the player, because camp is derived from it; the
	 * kingdom string must not be null.
	 */
	public void set(int px, int py, String kingdom, int cityt, String citytitle, int cil,
			String alli)
	{
		positionX = px;
		positionY = py;
		kingdomName = kingdom;
		cityType = cityt;
		cityTitle = citytitle;
		civilization = cil;
		allies = alli;

		// camp is 0 for an empty kingdom name, 1 for the player's own kingdom, 2 for a matching
		// non-empty alliance, and 3 otherwise. For example, if the player's alliance is "", any
		// other kingdom gets 3, even one whose allies is also "".
		if (kingdomName.compareTo("") == 0)
		{
			camp = 0;
		}
		else
		{
			if (GameState.getUser().name.equals(kingdomName))
				camp = 1;
			else if (GameState.getUser().allianceName.equals("")
					|| !GameState.getUser().allianceName.equals(allies))
				camp = 3;
			else
				camp = 2;

		}

		cityLevel = civilization;

	}

	public int getPositionX()
	{
		return positionX;
	}

	public int getPositionY()
	{
		return positionY;
	}

	public String getCityTitle()
	{
		return cityTitle;
	}

	public int getCityLevel()
	{
		return cityLevel;
	}

	public String getKingdomName()
	{
		return kingdomName;
	}

	public String getAllies()
	{
		return allies;
	}

	public int getCamp()
	{
		return camp;
	}

	@Override
	public String toString()
	{
		return "MapListItem [mCityType=" + cityType + ", mPositionX="
				+ positionX + ", mPositionY=" + positionY + ", mCityTitle="
				+ cityTitle + ", mCityLevel=" + cityLevel + ", mKingdomName="
				+ kingdomName + ", mAllies=" + allies + ", mDescription="
				+ description + ", mCivilization=" + civilization + ", mCamp="
				+ camp + "]";
	}
}
