package com.melrolio.kingdom.contributor.core.common.format;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

import com.melrolio.kingdom.util.StringUtils;

/**
 * Shared text formats. COUNTDOWN_FORMAT writes a Long of milliseconds as the countdown text the
 * timers tick with (StringUtils.formatDuration, e.g. "1:02:05").
 */
public final class TimeFormats {

	public static final Format COUNTDOWN_FORMAT = new Format() {
		@Override
		public StringBuffer format(Object millis, StringBuffer toAppendTo, FieldPosition pos) {
			return toAppendTo.append(StringUtils.formatDuration(((Number) millis).longValue()));
		}

		@Override
		public Object parseObject(String source, ParsePosition pos) {
			return null;
		}
	};

	private TimeFormats() {
	}
}
