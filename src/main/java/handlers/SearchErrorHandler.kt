package handlers

import com.bravevan.myapplication.databinding.FragmentSearchBinding
import errors.ErrorMapper

/** What the search screen needs to show an error: its views and the mapper of messages. */
class SearchErrorHandler(val binding: FragmentSearchBinding, val errorMapper: ErrorMapper)
