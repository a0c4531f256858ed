package PelriFen;

public enum PelriFenSettings
{
	OAK_LARDER(5, 13566, 15403, 8, 7, 8778),
	OAK_DUNGEON_DOOR(4, 13344, 15328, 10, 9, 8778),
	MAHOGANY_TABLE(9, 13298, 15298, 6, 5, 8782);

	private final int buildChild;
	private final int builtObjectId;
	private final int hotspotId;
	private final int requiredAmount;
	private final int restockThreshold;
	private final int materialItemId;

	PelriFenSettings(int buildChild, int builtObjectId, int hotspotId, int requiredAmount, int restockThreshold, int materialItemId)
	{
		this.buildChild = buildChild;
		this.builtObjectId = builtObjectId;
		this.hotspotId = hotspotId;
		this.requiredAmount = requiredAmount;
		this.restockThreshold = restockThreshold;
		this.materialItemId = materialItemId;
	}

	public int getBuildWidgetId()
	{
		return 458 << 16 | buildChild;
	}

	public int getBuiltObjectId()
	{
		return builtObjectId;
	}

	public int getHotspotId()
	{
		return hotspotId;
	}

	public int getRequiredAmount()
	{
		return requiredAmount;
	}

	public int getRestockThreshold()
	{
		return restockThreshold;
	}

	public int getMaterialItemId()
	{
		return materialItemId;
	}
}
