package app.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    /**
     * The constant SEPARATOR.
     */
    public static final String SEPARATOR = ",";


    /**
     * 当列表中不存在当前对象时，向列表中插入元素
     *
     * @param <T>      the type parameter
     * @param elements the elements
     * @param t         the t
     * @return the boolean
     */
    public static <T> boolean addIfAbsent(List<T> elements, T t) {
        boolean isAdd = false;
        if (elements != null) {
            boolean isExist = elements.contains(t);
            //列表中不存在，向列表中添加
            if (!isExist) {
                isAdd = elements.add(t);
            }
        }
        return isAdd;
    }

    /**
     * 当列表中不存在对应元素时，向列表中插入
     *
     * @param <T>      the type parameter
     * @param elements the elements
     * @param ts       the ts
     * @return add if absent elements
     */
    public static <T> int addAllIfAbsent(List<T> elements, List<T> ts) {
        int count = 0;

        if (elements != null && !isEmpty(ts)) {
            final int preSize = elements.size();

            for (T thePost : ts) {
                boolean isExist = elements.contains(thePost);
                if (!isExist) {
                    elements.add(thePost);
                }
            }

            count = elements.size() - preSize;
        }

        return count;
    }

    /**
     * 非空判断，向列表中插入对象
     *
     * @param <T>         the type parameter
     * @param elements    the elements
     * @param dateElement the date element
     * @return the boolean
     */
    public static <T> boolean addIfNotNull(List<T> elements, T dateElement) {
        if (elements != null && dateElement != null) {
            return elements.add(dateElement);
        }
        return false;
    }

    /**
     * Remove duplicates int.
     *
     * @param <T>      the type parameter
     * @param elements the elements
     * @return the int
     */
    public static <T> int removeDuplicates(List<T> elements) {
        if (isEmpty(elements)) return 0;

        final int preSize = elements.size();
        int size = elements.size();

        for (int i = 0; i < size; i++) {

            for (int j = i + 1; j < size; j++) {

                if (elements.get(i)
                        .equals(elements.get(j))) {
                    elements.remove(j);
                    size = elements.size();
                    j--;
                }
            }
        }
        return preSize - elements.size();
    }

    /**
     * 返回list长度
     *
     * @param <T>      the type parameter
     * @param elements the elements
     * @return size of
     */
    public static <T> int sizeOf(List<T> elements) {
        return elements == null ? 0 : elements.size();
    }

    /**
     * reverse list
     *
     * @param <T>      the type parameter
     * @param elements the elements
     * @return list
     */
    public static <T> List<T> reverse(List<T> elements) {
        if (isEmpty(elements)) return elements;

        List<T> reversed = new ArrayList<T>(elements.size());

        for (int i = elements.size() - 1; i >= 0; i--) {
            reversed.add(elements.get(i));
        }
        return reversed;
    }

    /**
     * 判断列表是否为空
     *
     * @param <T>      the type parameter
     * @param elements the elements
     * @return the boolean
     */
    public static <T> boolean isEmpty(List<T> elements) {
        return elements == null || elements.size() == 0;
    }

    /**
     * 判断两个列表是否相等
     *
     * @param <V>  the type parameter
     * @param list the list
     * @param tmp  the other list
     * @return the boolean
     */
    public static <V> boolean equalsList(ArrayList<V> list,
                                         ArrayList<V> tmp) {
        if (list == null) {
            return tmp == null;
        }
        if (tmp == null) {
            return false;
        }
        if (list.size() != tmp.size()) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            if (!ObjectUtils.equalsNullSafe(list.get(i), tmp.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将字符串列表以","分割重组以字符串。
     *
     * @param list 要组装的数据
     * @return 组装完成的字符串
     */
    public static String join(List<String> list) {
        return join(list, SEPARATOR);
    }

    /**
     * 将字符串列表以指定格式分割重组以字符串。
     *
     * @param list   要组装的数据
     * @param splite 分隔符
     * @return the string
     */
    public static String join(List<String> list, char splite) {
        String splites = new String(new char[]{splite});
        return join(list, splites);
    }

    /**
     * 将字符串列表以指定格式分割重组以字符串。
     *
     * @param list 要组装的数据
     * @param splite 分隔符
     * @return 组装准备好的字符串
     */
    public static String join(List<String> list, String splite) {
        if (isEmpty(list)) return "";

        if (splite == null) splite = SEPARATOR;

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            if (i != list.size() - 1) {
                builder.append(splite);
            }
        }
        return builder.toString();
    }

    /**
     * 按照指定大小改组List
     * @param partSize size
     * @param list List
     * @return new List<List<T>>
     */
    public static <T> List<List<T>> partition(List<T> list, int partSize) {
        List<List<T>> partitionList = new ArrayList<List<T>>();
        if (list != null && partSize > 0) {
            try {
                int listSize = list.size();
                if (listSize <= partSize) {
                    partitionList.add(list);
                }
                else {
                    int i = listSize / partSize;
                    int k = listSize % partSize;
                    for (int j = 0; j < i; j++) {
                        int index = j * partSize;
                        partitionList.add(list.subList(index, index +
                                partSize));
                    }
                    if (k > 0) {
                        partitionList.add(list.subList(listSize - k,
                                listSize));
                    }
                }
            } catch (Exception e) {
            }

        }
        return partitionList;
    }
}
