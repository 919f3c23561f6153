package com.melrolio.kingdom.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in game server (not the real one): answers for the marketplace: listings, buying, selling, my listings.
 * Goods are the four resources (1001 wood, 1002 iron, 1003 stone, 1004 food, from the capital) and
 * treasures (the kingdom's treasure list). Selling takes the goods and lists them; buying pays the
 * seller and hands the goods to the buyer; cancelling gives them back. A type's suggested price is
 * the mean of its open listings (1.00 for resources, 100 for treasures while there are none), and
 * a price may be half to twice that.
 */
public class MarketAnswers {
	static final int PAGE = 25;

	/** One lot on the market; time is when it was listed (ms). */
	public static class Listing {
		public long id, amount, time;
		public int type;
		public double price;
		public Player seller;
	}

	static void register(StandInServer server) {
		World w = server.world;
		server.on(990, (r, p) -> p == null ? Reply.error(1) : prices(w, p));
		server.on(995, (r, p) -> p == null ? Reply.error(1) : sell(w, p, r.intToken(2), r.intToken(3), r.token(4)));
		server.on(986, (r, p) -> p == null ? Reply.error(1) : goods(w, r.intToken(0), r.intToken(1)));
		server.on(989, (r, p) -> p == null ? Reply.error(1) : mine(w, p));
		server.on(991, (r, p) -> p == null ? Reply.error(1)
				: r.intToken(1) == 1 ? AllianceMilitaryAnswers.marketBuy(w, p, r.longToken(0)) : buy(w, p, r.longToken(0)));
		server.on(988, (r, p) -> p == null ? Reply.error(1) : cancel(w, p, r.longToken(0)));
	}

	static boolean resource(int type) {
		return type >= 1001 && type <= 1004;
	}

	/** Suggested price, then lowest and highest allowed. */
	static double[] range(World w, int type) {
		double sum = 0;
		int n = 0;
		for (Listing l : w.listings) {
			if (l.type == type) {
				sum += l.price;
				n++;
			}
		}
		double base = n > 0 ? sum / n : resource(type) ? 1 : 100;
		double unit = resource(type) ? 100 : 1;
		return new double[] { Math.round(base * unit) / unit, Math.round(base / 2 * unit) / unit,
				Math.round(base * 2 * unit) / unit };
	}

	/** Reply 990: the price range of each resource and of each treasure the player holds. */
	static Reply prices(World w, Player p) {
		List<Integer> types = new ArrayList<Integer>(List.of(1001, 1002, 1003, 1004));
		for (int[] t : CityAnswers.kingdom(p).treasures) {
			types.add(t[0]);
		}
		Reply r = Reply.ok(types.size());
		for (int type : types) {
			double[] d = range(w, type);
			r.add(type, d[1], d[2], d[0]);
		}
		return r;
	}

	/** How many of the goods the player has. */
	public static int held(Player p, int type) {
		CityAnswers.City c = CityAnswers.city(p);
		switch (type) {
		case 1001:
			return c.wood;
		case 1002:
			return c.iron;
		case 1003:
			return c.stone;
		case 1004:
			return c.food;
		}
		for (int[] t : CityAnswers.kingdom(p).treasures) {
			if (t[0] == type) {
				return t[1];
			}
		}
		return 0;
	}

	/** Adds (or with a negative n takes) goods to the player's capital or treasures. */
	public static void give(Player p, int type, int n) {
		CityAnswers.City c = CityAnswers.city(p);
		if (resource(type)) {
			c.wood += type == 1001 ? n : 0;
			c.iron += type == 1002 ? n : 0;
			c.stone += type == 1003 ? n : 0;
			c.food += type == 1004 ? n : 0;
			return;
		}
		List<int[]> treasures = CityAnswers.kingdom(p).treasures;
		for (Iterator<int[]> it = treasures.iterator(); it.hasNext();) {
			int[] t = it.next();
			if (t[0] == type) {
				t[1] += n;
				if (t[1] <= 0) {
					it.remove();
				}
				return;
			}
		}
		treasures.add(new int[] { type, n });
	}

	/** Reply 995: lists count goods at price (one token on success: their type, which the client names). */
	static Reply sell(World w, Player p, int type, int count, String priceText) {
		double price;
		try {
			price = Double.parseDouble(priceText);
		} catch (NumberFormatException e) {
			return Reply.error(2, "The price is not a number.");
		}
		int held = held(p, type);
		double[] d = range(w, type);
		if (count < 1 || count > held) {
			return Reply.error(2, "You have only " + held + ".");
		}
		if (price < d[1] - 0.001 || price > d[2] + 0.001) {
			return Reply.error(2, String.format(Locale.US, "The price must be from %.2f to %.2f.", d[1], d[2]));
		}
		give(p, type, -count);
		Listing l = new Listing();
		l.id = ++w.lastListingId;
		l.type = type;
		l.amount = count;
		l.price = price;
		l.seller = p;
		l.time = System.currentTimeMillis();
		w.listings.add(l);
		return Reply.ok(type);
	}

	static Reply add(Reply r, Listing l) {
		return r.add(l.id, l.seller.name, "Sold by " + l.seller.name, l.type,
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(l.time)), l.amount, (float) l.price);
	}

	/** Reply 986: one page of the goods of a type, cheapest first. */
	static Reply goods(World w, int type, int page) {
		List<Listing> all = new ArrayList<Listing>();
		for (Listing l : w.listings) {
			if (l.type == type) {
				all.add(l);
			}
		}
		all.sort((a, b) -> a.price != b.price ? Double.compare(a.price, b.price) : Long.compare(a.id, b.id));
		List<Listing> shown = all.subList(Math.min(all.size(), page * PAGE), Math.min(all.size(), (page + 1) * PAGE));
		Reply r = Reply.ok(shown.size());
		for (Listing l : shown) {
			add(r, l);
		}
		return r;
	}

	/** Reply 989: the player's own listings. */
	static Reply mine(World w, Player p) {
		List<Listing> own = new ArrayList<Listing>();
		for (Listing l : w.listings) {
			if (l.seller == p) {
				own.add(l);
			}
		}
		Reply r = Reply.ok(own.size());
		for (Listing l : own) {
			r.add(l.id, l.type, l.seller.name, l.amount, (float) l.price,
					new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(l.time)));
		}
		return r;
	}

	static Listing find(World w, long id) {
		for (Listing l : w.listings) {
			if (l.id == id) {
				return l;
			}
		}
		return null;
	}

	/** Reply 991: the buyer pays the seller and gets the goods (2563 when they are gone). */
	static Reply buy(World w, Player p, long id) {
		Listing l = find(w, id);
		if (l == null) {
			return Reply.error(2563);
		}
		double cost = l.amount * l.price;
		CityAnswers.Kingdom k = CityAnswers.kingdom(p);
		if (k.money < cost) {
			return Reply.error(2, String.format(Locale.US, "Not enough money: the goods cost %.2f.", cost));
		}
		k.money -= cost;
		CityAnswers.kingdom(l.seller).money += cost;
		give(p, l.type, (int) l.amount);
		w.listings.remove(l);
		return Reply.ok();
	}

	/** Reply 988: takes the player's listing off the market and gives the goods back (their type, as 995). */
	static Reply cancel(World w, Player p, long id) {
		Listing l = find(w, id);
		if (l == null || l.seller != p) {
			return Reply.error(2, "No such listing.");
		}
		give(p, l.type, (int) l.amount);
		w.listings.remove(l);
		return Reply.ok(l.type);
	}
}
