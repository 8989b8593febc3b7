package ui;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import gui.comp.GuiComponent;
import gui.window.WindowGroup;
import view.BaseFrame;

/**
 * Looks up GUI components by slash-separated name paths, such as "view/group/button", where each
 * section is one component name.
 */
public final class MReflection {
	private MReflection() {
	}

	/**
	 * The first path section must equal the name of an active frame, and the first such frame
	 * wins. A path naming only the view resolves to the view itself; no active match throws.
	 */
	public static GuiComponent findComponent(final String pPath, @Nullable final Class pClazz) {
		final String[] lDirs = pPath.split("/");

		for (final BaseFrame lView : MWindowManager.getFrames()) {
			if (lView.isActive() && lDirs[0].equals(lView.getName())) {
				//cut off the view part (+ 1 for the '/'); a path of the view alone names the view
				return findComponent(lView, pPath.indexOf('/') < 0 ? "" : pPath.substring(pPath.indexOf('/') + 1), pClazz);
			}
		}
		throw new IllegalArgumentException("no matching component for path: " + pPath
				+ " and " + (pClazz == null ? "any class" : "class: " + pClazz.getName()));
	}

	/**
	 * Retrieve a certain component with the given path to a component and optionally a class which it must be an implementation of.
	 * If there are multiple sub windows with the same name on the same level, this function will throw an error.
	 *
	 * @param pClazz the components class or null if any class should pass
	 */
	@SuppressWarnings("unchecked")
	public static <T extends GuiComponent> T findComponent(@NotNull final WindowGroup pView, @NotNull final String pPath, @Nullable final Class<T> pClazz) {
		//retrieve all components
		final HashSet<GuiComponent> lFound = retrieveComps(pView, pPath, pClazz);

		final String lClass;
		// Exactly one match needs no class in the message; zero or several matches name the
		// requested class in the error.
		if (lFound.size() == 1) {
			lClass = "";
		} else {
			lClass = " and " + (pClazz == null ? "any class" : "class: " + pClazz.getName());
			if (lFound.size() > 1) {
				throw new IllegalArgumentException("multiple matching components for path: " + pPath + lClass);
			}
		}

		// The set holds exactly one element here; the loop only fetches it.
		for (final GuiComponent lComponent : lFound) {
			return (T) lComponent;
		}

		throw new IllegalArgumentException("no matching component for path: " + pPath + lClass);
	}

	@NotNull
	public static HashSet<GuiComponent> retrieveComps(@NotNull final WindowGroup pView, final String pPath, final Class pClazz) {
		final HashSet<GuiComponent> lFound = new HashSet<>();
		if (pPath.isEmpty() || pPath.equals("/")) {
			lFound.add(pView);
		} else {
			//start with the direct children of the view
			HashSet<GuiComponent> lSet = new HashSet<>(pView.getChildren());

			//split the path into its sections
			final String[] split = pPath.split("/");

			for (int i = 0; i < split.length; i++) {
				final HashSet<GuiComponent> lNext = new HashSet<>();
				//for every component in the set, check if it matches the current path section
				for (final GuiComponent lComp : lSet) {
					// Components with a null name never match any section.
					if (lComp.getName() != null && lComp.getName().equals(split[i])) {
						if (i == split.length - 1) {
							//when the index is at the end of the split array, we are at the target component
							if (matches(pClazz, lComp)) {
								lFound.add(lComp);
							}
						} else if (lComp instanceof WindowGroup) {
							//if this is not the last entry, add all of its children to the set
							//if we are below that, the subComponent could also pass as target
							lNext.addAll(((WindowGroup)lComp).getChildren());
						}
					}
				}
				// The next level replaces the current one; once it is empty, the remaining
				// sections match nothing.
				lSet = lNext;
			}
		}
		return lFound;
	}

	/**
	 * A null class accepts any object; otherwise the runtime class must be the class or a subtype
	 * of it.
	 */
	public static boolean matches(@Nullable final Class pClazz, @NotNull final Object pObject) {
		return pClazz == null || pClazz.isAssignableFrom(pObject.getClass());
	}

	public static void printNames(@NotNull final WindowGroup pView) {
		final LinkedList<String> lNames = retrieveNames(pView);
		final StringBuilder lOut = new StringBuilder();
		for (final String lName : lNames) {
			lOut.append(lName).append(Constants.LINE_SEPARATOR);
		}
		System.out.println(lOut);
	}

	@NotNull
	public static LinkedList<String> retrieveNames(@NotNull final WindowGroup pView) {
		final LinkedList<String> lNames = new LinkedList<>();
		retrieveNames(pView, lNames);
		return lNames;
	}

	/**
	 * Depth first: a group's descendants are listed before the group's own name, and the starting
	 * view's own name is never added.
	 */
	public static void retrieveNames(@NotNull final WindowGroup pView, @NotNull final List<String> pNames) {
		for (final GuiComponent lComponent : pView.getChildren()) {
			if (lComponent instanceof WindowGroup) {
				retrieveNames((WindowGroup)lComponent, pNames);
			}
			pNames.add(lComponent.getName());
		}
	}

	public static void printPaths(@NotNull final WindowGroup pView) {
		final LinkedList<String> lNames = retrievePaths(pView);
		final StringBuilder lOut = new StringBuilder();
		for (final String lName : lNames) {
			lOut.append(lName).append(Constants.LINE_SEPARATOR);
		}
		System.out.println(lOut);
	}

	@NotNull
	public static LinkedList<String> retrievePaths(@NotNull final WindowGroup pView) {
		final LinkedList<String> lPaths = new LinkedList<>();
		// The root name plus '/' prefixes every path, e.g. view "main" with child "ok" gives
		// "main/ok/ (its class)".
		retrievePaths(pView, lPaths, pView.getName() + '/');
		return lPaths;
	}

	/**
	 * Each component is added after all its descendants; the root itself ends the list with path
	 * "main/".
	 */
	public static void retrievePaths(final GuiComponent pView, @NotNull final List<String> pPaths, final String pPath) {
		if (pView instanceof WindowGroup) {
			for (final GuiComponent lCom : ((WindowGroup)pView).getChildren()) {
				retrievePaths(lCom, pPaths, pPath + lCom.getName() + '/');
			}
		}
		pPaths.add(pPath + describeClass(pView.getClass()));
	}

	/**
	 * E.g. " (javax.swing.JButton)", with a leading space.
	 */
	public static String describeClass(final Class pClazz) {
		return " (" + pClazz.getName() + ')';
	}
}
