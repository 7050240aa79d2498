/*
 * Turns smiley text sequences in a message into inline images. The constructor loads the smiley
 * strings from resources and pairs each with the drawable at the same index in smileyIcons. It
 * also compiles one alternation regex over all the strings. replaceSmileys then scans text with
 * that regex and covers every match with an ImageSpan whose drawable comes from the map.
 */
package com.project.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyParser
{
	
	/**
	 * Seventeen drawable ids whose order must line up with the default_smiley_texts array;
	 * buildSmileyMap throws if the counts differ.
	 */
	public static final int[] smileyIcons = {
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_0),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_1),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_2),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_3),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_4),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_5),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_6),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_7),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_8),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_9),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_10),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_11),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_12),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_13),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_14),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_15),
		SmileyIcons.getResourceId(SmileyIcons.SMILEY_16),
	};

	private final String[] smileyTexts;

	private final Pattern smileyPattern;

	private final HashMap smileyMap;

	private final Context context;

	public SmileyParser(Context context)
	{
		this.context = context;
		smileyTexts = ResourcesCache.getInstance(this.context.getApplicationContext()).resources.getStringArray(
				R.array.default_smiley_texts);
		smileyMap = buildSmileyMap();
		smileyPattern = buildSmileyPattern();
	}

	private HashMap buildSmileyMap()
	{
		if(smileyIcons.length != smileyTexts.length)
		{
			throw new IllegalStateException("Smiley resource ID/text mismatch");
		}

		HashMap map = new HashMap(smileyTexts.length);
		for(int i = 0; i < smileyTexts.length; i++)
		{
			// If two texts are equal, the later index overwrites the earlier one, so that text
			// shows the later icon.
			map.put(smileyTexts[i], Integer.valueOf(smileyIcons[i]));
		}
		return map;
	}

	private Pattern buildSmileyPattern()
	{

		StringBuilder patternString = new StringBuilder(smileyTexts.length * 3);

		// Build a regex that looks like (:-)|:-(|...), but escaping the smilies
		// properly so they will be interpreted literally by the regex matcher.
		patternString.append('(');
		for(String s : smileyTexts)
		{
			// Pattern.quote wraps each text in \Q and \E, so :-) becomes \Q:-)\E and its
			// parenthesis is not read as a group.
			patternString.append(Pattern.quote(s)).append('|');
		}
		// Replace the extra '|' with a ')'
		patternString.replace(patternString.length() - 1, patternString.length(), ")");

		// Alternatives are tried left to right, so if one text is a prefix of another, the one
		// earlier in the array wins at that position.
		return Pattern.compile(patternString.toString());
	}

	/**
	 * Builds a CharSequence in which every smiley text is shown as its image.
	 */
	public CharSequence replaceSmileys(CharSequence text)
	{

		// Build a CharSequence with changes
		SpannableStringBuilder builder = new SpannableStringBuilder(text);

		// Search for all smiley's in message
		Matcher matcher = smileyPattern.matcher(text);

		// For each smiley found
		while(matcher.find())
		{
			String smiley = matcher.group();
			// The matched text is always one of the map keys, so the lookup cannot return null.
			int resId = ((Integer) smileyMap.get(smiley)).intValue();

			// Set span to it
			builder.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// The builder keeps the original characters and only adds spans, so copying the result or
		// checking its length still sees the raw smiley text.
		return builder;
	}

}
