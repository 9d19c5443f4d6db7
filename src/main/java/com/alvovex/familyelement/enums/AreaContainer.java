/*
 * Loads a flat list of area records from the areas.json asset into a singleton and groups them by
 * parent code, so regions can be walked from the top level down. init reads the asset, parses it
 * with fastjson and passes each record to addChild, which files it under the value of
 * getTarea_arealvl. Name lookups either scan the flat list by code (getCity) or descend the
 * grouped map from key "0" by matching names at each level. init must run before any lookup, and
 * clear drops the grouping so the next init reloads it.
 */
package com.alvovex.familyelement.enums;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alvovex.familyelement.model.Tarea;
import com.alvovex.familyelement.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

public enum AreaContainer {
	INSTANCE;

	/**
	 * Flat parsed records in file order; getCity scans this list, and clear leaves it set.
	 */
	private List<Tarea> list;
	/**
	 * Parent code to child records; null means not loaded, which is the only state in which init
	 * reads the asset.
	 */
	private Map<String, List<Tarea>> map = null;

	/**
	 * Repeat calls return true without rereading once the map exists; returns false when the asset
	 * text is empty or parses to no records.
	 */
	public boolean init(Context context) {
		if (map == null) {
			String json = readAssetFile(context, "areas.json");
			if (TextUtils.isEmpty(json)) {
				return false;
			} else {
				list = JSON.parseArray(json, Tarea.class);
				if (Utils.isEmpty(list)) {
					return false;
				} else {
					for (Tarea item : list) {
						if (item == null)
							continue;
						addChild(item);
					}
				}
			}
		}
		return true;
	}

	/**
	 * Lines are appended without separators, so the JSON comes back as one line; an IOException
	 * stops reading and whatever was read so far is returned, possibly an empty string.
	 */
	public String readAssetFile(Context context, String filePath) {
		AssetManager assetManager = context.getAssets();

		BufferedReader bf = null;
		InputStream inputStream = null;
		StringBuffer sb = new StringBuffer();
		try {
			inputStream = assetManager.open(filePath);
			bf = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			while ((line = bf.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			// return whatever was read so far
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			if (bf != null)
				try {
					bf.close();
				} catch (IOException e) {
				}
		}
		return sb.toString();
	}

	public final boolean addChild(Tarea item) {
		if (item == null)
			return false;
		if (map == null)
			map = Utils.emptyHashMap();
		// Records with a blank level value are filed under "0", the key the top-level lookups
		// start from.
		String pCode = item.getTarea_arealvl();
		if (TextUtils.isEmpty(pCode))
			pCode = "0";
		List<Tarea> childs = map.get(pCode);
		if (childs == null) {
			childs = Utils.emptyList();
			map.put(pCode, childs);
		}
		return childs.add(item);
	}

	public List<Tarea> getChildList(String pCode) {
		if (map == null)
			return null;
		if (TextUtils.isEmpty(pCode))
			pCode = "0";
		return map.get(pCode);
	}

	/**
	 * Uses the category's getTarea_arealvl value as is, without the blank-to-"0" mapping the
	 * String overload applies.
	 */
	public List<Tarea> getChildList(Tarea category) {
		return map == null || category == null ? null : map.get(category
				.getTarea_arealvl());
	}

	public boolean isEmpty() {
		return map == null || map.size() == 0;
	}

	public void clear() {
		if (map != null)
			map.clear();
		map = null;
	}

	// 获取省市区名字
	public String getCity(String province, String city, String area) {
		String city1 = null;
		String city2 = null;
		String city3 = null;
		// Blank city or area codes are preset to "", so the loop never searches for them and the
		// break can fire once the province name is found.
		if (TextUtils.isEmpty(city)) {
			city2 = "";
		}
		if (TextUtils.isEmpty(area)) {
			city3 = "";
		}
		for (Tarea ca : INSTANCE.list) {
			if (city1 == null) {
				if (ca.getTarea_code().equals(province)) {
					city1 = ca.getTarea_areaname();
				}
			}
			if (city2 == null) {
				if (ca.getTarea_code().equals(city)) {
					city2 = ca.getTarea_areaname();
				}
			}
			if (city3 == null) {
				if (ca.getTarea_code().equals(area)) {
					city3 = ca.getTarea_areaname();
				}
			}
			if (city1 != null && city2 != null && city3 != null) {
				break;
			}
		}
		return city1 + city2 + city3;
	}

	// 获取省市名字
	public String getCity(String province, String city) {
		String city1 = null;
		String city2 = null;
		if (TextUtils.isEmpty(city)) {
			city2 = "";
		}
		for (Tarea ca : INSTANCE.list) {
			if (city1 == null) {
				if (ca.getTarea_code().equals(province)) {
					city1 = ca.getTarea_areaname();
				}
			}
			if (city2 == null) {
				if (ca.getTarea_code().equals(city)) {
					city2 = ca.getTarea_areaname();
				}
			}
			if (city1 != null && city2 != null) {
				break;
			}
		}
		return city1 + city2;
	}

	/**
	 * Descends province, city, area: each match's code selects the child list searched for the
	 * next name, and the walk stops at the first name not found, leaving later slots null.
	 */
	public Tarea[] getAreasByAreaName(String pAreaName, String cAreaName,
			String aAreaName) {
		Tarea[] areas = new Tarea[3];
		List<Tarea> pTempList = INSTANCE.getChildList("0");
		Tarea pTarea = getItemByAreaName(pTempList, pAreaName);
		if (pTarea != null) {
			areas[0] = pTarea;
			pTempList = INSTANCE.getChildList(pTarea.getTarea_code());
			pTarea = getItemByAreaName(pTempList, cAreaName);
			if (pTarea != null) {
				areas[1] = pTarea;
				pTempList = INSTANCE.getChildList(pTarea.getTarea_code());
				pTarea = getItemByAreaName(pTempList, aAreaName);
				if (pTarea != null)
					areas[2] = pTarea;
			}
		}
		return areas;
	}

	/**
	 * Same descent as getAreasByAreaName, but it records each match's position in its sibling
	 * list, so a province third in the "0" list gives indexs[0] = 2; levels not reached keep the
	 * default 0.
	 */
	public int[] getIndexsByAreaName(String pAreaName, String cAreaName,
			String aAreaName) {
		int[] indexs = new int[3];
		List<Tarea> pTempList = INSTANCE.getChildList("0");
		Tarea pTarea = getItemByAreaName(pTempList, pAreaName);
		if (pTarea != null) {
			indexs[0] = pTempList.indexOf(pTarea);
			pTempList = INSTANCE.getChildList(pTarea.getTarea_code());
			pTarea = getItemByAreaName(pTempList, cAreaName);
			if (pTarea != null) {
				indexs[1] = pTempList.indexOf(pTarea);
				pTempList = INSTANCE.getChildList(pTarea.getTarea_code());
				pTarea = getItemByAreaName(pTempList, aAreaName);
				if (pTarea != null)
					indexs[2] = pTempList.indexOf(pTarea);
			}
		}
		return indexs;
	}

	/**
	 * Returns the first record whose name equals the given one exactly, or null for an empty list
	 * or no match.
	 */
	private Tarea getItemByAreaName(List<Tarea> pTempList, String pAreaName) {
		if (!Utils.isEmpty(pTempList)) {
			for (Tarea item : pTempList) {
				if (item.getTarea_areaname().equals(pAreaName))
					return item;
			}
		}
		return null;
	}
}
