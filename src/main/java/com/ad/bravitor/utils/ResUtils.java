/*
 * Resolves resource ids by reflecting over a generated R class, not through Resources. setPkgName
 * must run first: it stores the application context and picks the package whose R class is read.
 * findElementIdByRClass then finds the nested class for a resource type, such as R$layout, and
 * reads the named static int field. The typed getters only pass the type name through, and a
 * failed lookup returns 0.
 */
package com.ad.bravitor.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class ResUtils {
    /**
     * Application context kept for the fallback lookup; it stays null until setPkgName runs.
     */
    private static Context mContext;
    private static String LIBRARY_PACKAGE_NAME = "com.ydgame.adsdk";
    private static String packageName;
    
    /**
     * packageName is chosen only on the first call; later calls only replace the stored context.
     */
    public static void setPkgName(Context context, String projectPackageName) {
        mContext = context.getApplicationContext();
        if (packageName == null) {
            try {
                Class c = Class.forName(LIBRARY_PACKAGE_NAME + ".R");
                if (c != null) {
                    packageName = LIBRARY_PACKAGE_NAME;
                } else {
                    packageName = projectPackageName;
                }
            } catch (Throwable t) {
                packageName = LIBRARY_PACKAGE_NAME;
            }
        }
    }

    /**
     * Scans R$styleable for a field named attrName and returns its int array; any failure is
     * printed and yields null.
     */
    public static int[] getStyleableIntArray(String attrName) {
        try {
            Class<?> obj = Class.forName(packageName + ".R$styleable");
            Field[] fields = obj.getFields();
            for (Field field : fields) {
                if (field.getName().equals(attrName)) { // 遍历所有styleable的字段，找到当前需求的attrName，并返回
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }


    private static int findElementIdByRClass(String element, String name) {
        try {
            Class<?> rclass = Class.forName(packageName + ".R");
            Class<?>[] classes = rclass.getClasses();
            Class<?> desireClass = null;
            for (int i = 0; i < classes.length; ++i) {
                // Nested class names look like pkg.R$layout, so the part after the dollar sign,
                // e.g. layout, is compared with element.
                if (classes[i].getName().split("\\$")[1].equals(element)) {
                    desireClass = classes[i];
                    break;
                }
            }
            if (desireClass != null)
                return desireClass.getField(name).getInt(desireClass);
        } catch (ClassNotFoundException e) {
            // If the chosen package has no R class, packageName is switched to the app's own
            // package for this lookup and every later one, and the search is retried; any failure
            // here returns 0.
            try {
                packageName = mContext.getPackageName();
                Class<?> rclass = Class.forName(packageName + ".R");
                Class<?>[] classes = rclass.getClasses();
                Class<?> desireClass = null;
                for (int i = 0; i < classes.length; ++i) {
                    if (classes[i].getName().split("\\$")[1].equals(element)) {
                        desireClass = classes[i];
                        break;
                    }
                }
                return desireClass.getField(name).getInt(desireClass);
            } catch (Exception e1) {
                e1.printStackTrace();
                return 0;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getAnim(String name) {
        return findElementIdByRClass("anim", name);
    }

    public static int getColor(String name) {
        return findElementIdByRClass("color", name);
    }

    public static int getDrawable(String name) {
        return findElementIdByRClass("drawable", name);
    }

    public static int getId(String name) {
        return findElementIdByRClass("id", name);
    }

    public static int getLayout(String name) {
        return findElementIdByRClass("layout", name);
    }

    public static int getMipmap(String name) {
        return findElementIdByRClass("mipmap", name);
    }

    public static int getString(String name) {
        return findElementIdByRClass("string", name);
    }

    public static int getStyle(String name) {
        return findElementIdByRClass("style", name);
    }

    public static int getStyleable(String name) {
        return findElementIdByRClass("styleable", name);
    }

    public static int getStyleables(String name) {
        return findElementIdByRClass("styleable", name);
    }

    public static int getValue(String element, String name) {
        return findElementIdByRClass(element, name);
    }

}
